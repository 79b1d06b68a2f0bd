/*
 * Shows a centred quick-call title whose text colour is chosen once, when the view is built: the
 * dark colour over a light wallpaper, else the light one.
 */
package com.miui.home.launcher.oldman;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.miui.home.R;
import com.miui.home.launcher.WallpaperUtils;

/** The title over the quick-call screen of the elderly mode. */
public class QuickCallTitleTextView extends TextView {
    public QuickCallTitleTextView(Context context) {
        super(context);
        setText(R.string.elder_man_quick_call_title);
        setGravity(Gravity.CENTER);
        setTextColor(context.getColor(WallpaperUtils.hasAppliedLightWallpaper() ? R.color.oldman_title_dark : R.color.oldman_title_light));
    }
}
