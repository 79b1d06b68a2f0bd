/*
 * Captures a QuickstepAppTransitionManagerImpl$2 listener and a LaunchAppAndBackHomeAnimTarget.
 * run() calls the listener's _lambda$onAnimationEnd$0$QuickstepAppTransitionManagerImpl$2 with
 * that target. The target reference is fixed at construction, so the object passed never changes
 * between runs.
 */
package com.miui.home.recents;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

public final class _$$Lambda$QuickstepAppTransitionManagerImpl$2$r5mJWTe1tCwzCWZn8QpoqN7PXks implements Runnable {
    private final QuickstepAppTransitionManagerImpl$2 f$0;
    private final LaunchAppAndBackHomeAnimTarget f$1;

    public _$$Lambda$QuickstepAppTransitionManagerImpl$2$r5mJWTe1tCwzCWZn8QpoqN7PXks(QuickstepAppTransitionManagerImpl$2 animatorListener, LaunchAppAndBackHomeAnimTarget launchAppAndBackHomeAnimTarget) {
        this.f$0 = animatorListener;
        this.f$1 = launchAppAndBackHomeAnimTarget;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onAnimationEnd$0$QuickstepAppTransitionManagerImpl$2(this.f$1);
    }
}
