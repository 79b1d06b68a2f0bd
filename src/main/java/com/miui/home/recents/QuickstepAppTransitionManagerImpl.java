package com.miui.home.recents;

import android.app.ActivityOptions;
import android.graphics.Rect;
import android.view.View;

import com.miui.home.launcher.Launcher;
import com.miui.launcher.utils.ActivityUtilsCompat;

/**
 * The launcher's app open and close animations: an app's window opens out of the icon it was
 * started from.
 */
public class QuickstepAppTransitionManagerImpl {
    private final Launcher mLauncher;
    private boolean mIsOpenAnimRunning;

    public QuickstepAppTransitionManagerImpl(Launcher launcher) {
        this.mLauncher = launcher;
    }

    /** The options that open the app out of the icon at iconRect (on the screen). */
    public ActivityOptions getActivityLaunchOptions(Launcher launcher, View v, Rect iconRect) {
        return ActivityUtilsCompat.getLaunchActivityOptions(v, iconRect);
    }

    public boolean isOpenAnimRunning() {
        return this.mIsOpenAnimRunning;
    }

}
