/*
 * Holds a single LaunchAppAndBackHomeAnimTarget and, on run(), passes it to NavStubView$14's
 * static _lambda$onAnimationStart$1. No listener instance is captured, so the target is the only
 * state carried.
 */
package com.miui.home.recents;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

public final class _$$Lambda$NavStubView$14$e40EZaOLOrDrQpjqeovqRKShlDY implements Runnable {
    private final LaunchAppAndBackHomeAnimTarget f$0;

    public _$$Lambda$NavStubView$14$e40EZaOLOrDrQpjqeovqRKShlDY(LaunchAppAndBackHomeAnimTarget launchAppAndBackHomeAnimTarget) {
        this.f$0 = launchAppAndBackHomeAnimTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NavStubView$14._lambda$onAnimationStart$1(this.f$0);
    }
}
