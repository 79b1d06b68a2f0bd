/*
 * Cleans up after the opening spring that startOpeningWindowAnimators builds. The work is posted
 * to the main-thread executor, where the real icon is shown again, the floating copy ends if there
 * is one, and the manager's running flag is cleared. The floating copy is null when the target is
 * not a launcher view.
 */
package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;
import com.miui.home.recents.views.FloatingIconView;

/** The end of an app opening out of its icon: the icon shows again under the app and its copy goes. */
class QuickstepAppTransitionManagerImpl$2 extends AnimatorListenerAdapter {
    final QuickstepAppTransitionManagerImpl this$0;
    private final LaunchAppAndBackHomeAnimTarget mTarget;
    private final FloatingIconView mFloatingIconView;

    QuickstepAppTransitionManagerImpl$2(QuickstepAppTransitionManagerImpl impl, LaunchAppAndBackHomeAnimTarget target, FloatingIconView floatingIconView) {
        this.this$0 = impl;
        this.mTarget = target;
        this.mFloatingIconView = floatingIconView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The icon and its copy are views, so they are touched from the main-thread executor
        // rather than in this callback.
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$QuickstepAppTransitionManagerImpl$2$r5mJWTe1tCwzCWZn8QpoqN7PXks(this, this.mTarget));
    }

    void _lambda$onAnimationEnd$0$QuickstepAppTransitionManagerImpl$2(LaunchAppAndBackHomeAnimTarget target) {
        target.getIconImageView().setVisibility(View.VISIBLE);
        // The copy exists only when target.isLauncherView() was true when the spring was built.
        if (this.mFloatingIconView != null) {
            this.mFloatingIconView.onAnimationEnd();
        }
        // This posts the flag reset to the manager's handler, so isOpenAnimRunning stays true
        // until that post runs.
        this.this$0.onOpenAnimEnd();
    }
}
