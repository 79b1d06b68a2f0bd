package com.miui.home.smallwindow;

/**
 * Told when the set of apps in small windows has changed.
 */
public interface SmallWindowStateHelper$SmallWindowStateCallback {
    void onSmallWindowStateChanged();
}
