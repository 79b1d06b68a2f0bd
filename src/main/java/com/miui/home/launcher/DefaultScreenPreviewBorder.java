package com.miui.home.launcher;

import android.content.Context;
import android.widget.ImageView;

/**
 * One screen's thumbnail in the default screen preview; its tag is the screen id and it is
 * framed while that screen is the default one.
 */
public class DefaultScreenPreviewBorder extends ImageView {
    public DefaultScreenPreviewBorder(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setChecked(boolean checked) {
        setActivated(checked);
        setBackgroundResource(checked ? R.drawable.default_screen_preview_border : 0);
    }
}
