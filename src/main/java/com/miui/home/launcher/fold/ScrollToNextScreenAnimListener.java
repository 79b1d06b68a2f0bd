package com.miui.home.launcher.fold;

/**
 * Told when the workspace's scroll to another screen (snapToScreen) has settled.
 */
public interface ScrollToNextScreenAnimListener {
    void onScrollAnimEnd();
}
