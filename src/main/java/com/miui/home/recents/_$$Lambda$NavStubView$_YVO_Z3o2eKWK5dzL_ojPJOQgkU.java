/*
 * Captures a NavStubView and a LaunchAppAndBackHomeAnimTarget. run() passes that target to
 * _lambda$startHalfAppToHomeInGestureThread$39$NavStubView, on whatever thread runs this Runnable,
 * with the target fixed at construction.
 */
package com.miui.home.recents;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

public final class _$$Lambda$NavStubView$_YVO_Z3o2eKWK5dzL_ojPJOQgkU implements Runnable {
    private final NavStubView f$0;
    private final LaunchAppAndBackHomeAnimTarget f$1;

    public _$$Lambda$NavStubView$_YVO_Z3o2eKWK5dzL_ojPJOQgkU(NavStubView navStubView, LaunchAppAndBackHomeAnimTarget launchAppAndBackHomeAnimTarget) {
        this.f$0 = navStubView;
        this.f$1 = launchAppAndBackHomeAnimTarget;
    }

    @Override
    public final void run() {
        this.f$0._lambda$startHalfAppToHomeInGestureThread$39$NavStubView(this.f$1);
    }
}
