package com.miui.home.launcher.interfaces;

/**
 * Told when the screen it sits on becomes the one shown.
 */
public interface CurrentScreenShowingListener {
    void onCurrentScreenShowing();
}
