package com.miui.home.launcher.compat;

/** Told once when the items of a loading animation have all been shown. */
public interface UserPresentLoadingAnimation$LoadingAnimationListener {
    void onAnimationFinish();
}
