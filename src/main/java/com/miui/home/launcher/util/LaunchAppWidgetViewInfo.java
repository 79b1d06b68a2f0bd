package com.miui.home.launcher.util;

import android.graphics.Rect;
import android.os.Bundle;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

/**
 * The widget an app was last opened from, so the app can close back into it.
 */
public class LaunchAppWidgetViewInfo {
    public String mAppPackage;
    public String mAppClass;
    public LaunchAppAndBackHomeAnimTarget mStartActivityWidgetView;
    public long mScreenId;
    public Rect mStartActivityWidgetRect;
    public Bundle mOptions;

    /** The app about to be opened from the widget. */
    public void setPendingStartAppPackage(String appPackage) {
        this.mAppPackage = appPackage;
    }

    public Bundle getOptions() {
        return this.mOptions;
    }

    public LaunchAppAndBackHomeAnimTarget getStartActivityWidgetView() {
        return this.mStartActivityWidgetView;
    }
}
