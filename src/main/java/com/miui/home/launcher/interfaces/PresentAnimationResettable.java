package com.miui.home.launcher.interfaces;

/** A view whose horizontal offset the unlock animation returns to 0 rather than keeping. */
public interface PresentAnimationResettable {
    boolean needReset();
}
