package com.miui.home.launcher.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.PairShortcutInfo;
import com.miui.home.launcher.ShortcutInfo;

/**
 * Shown over the launcher while an app pair starts: the pair's picture at the clicked icon. Once
 * shown, it starts both apps side by side, the first in split position 0 (left, or top when
 * upright) and the second beside it in position 1, then goes.
 */
public class AppPairStartView extends ImageView {
    public AppPairStartView(Context context) {
        super(context);
    }

    public void initView(PairShortcutInfo info) {
        setImageDrawable(info.getIconDrawable());
        ShortcutInfo pair = info.getShortcutInfo2();
        post(new AppPairStartViewLaunchRunnable(this, info.getIntent(), info.getUser(), 0, pair.getPackageName(), pair.getUser(), 1));
    }

    public void _lambda$initView$0$AppPairStartView(Intent intent, UserHandle user, int position, String pairPackageName, UserHandle pairUser, int pairPosition) {
        startInSplit(new Intent(intent), user, position);
        Intent pairIntent = getContext().getPackageManager().getLaunchIntentForPackage(pairPackageName);
        if (pairIntent != null) {
            startInSplit(pairIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT), pairUser, pairPosition);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Starts the app for its user in its half of the screen. */
    private void startInSplit(Intent intent, UserHandle user, int position) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Rect bounds = width > height
                ? new Rect(position * width / 2, 0, (position + 1) * width / 2, height)
                : new Rect(0, position * height / 2, width, (position + 1) * height / 2);
        Bundle options = ActivityOptions.makeBasic().setLaunchBounds(bounds).toBundle();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Launcher.getLauncher(this)._lambda$startActivity$30$Launcher(intent, user, options);
    }
}
