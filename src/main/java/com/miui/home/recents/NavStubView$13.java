/*
 * Hands the end of an app's spring toward home over to the main thread. There the icon view is
 * made visible again and NavStubView is told the window has landed.
 */
package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;

/** The end of an app's window flying into its icon: the icon shows again and home comes to the front. */
class NavStubView$13 extends AnimatorListenerAdapter {
    final NavStubView this$0;
    private final LaunchAppAndBackHomeAnimTarget mTarget;
    private final View mIconView;

    NavStubView$13(NavStubView navStubView, LaunchAppAndBackHomeAnimTarget target, View iconView) {
        this.this$0 = navStubView;
        this.mTarget = target;
        this.mIconView = iconView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The work is posted to the main-thread executor rather than done here, because it touches
        // views and the launcher.
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$NavStubView$13$LerL_zAuQorEU0w2ALui_bmWYSs(this, this.mTarget, this.mIconView));
    }

    void _lambda$onAnimationEnd$2$NavStubView$13(LaunchAppAndBackHomeAnimTarget target, View iconView) {
        // iconView is null when no icon was found, since startAppToHomeAnim then passes null and
        // the window shrinks to the screen centre instead.
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }
        // This ends the launcher's back-home animation, and then either feeds the shared end
        // detector or finishes the gesture at once.
        this.this$0.onAppToHomeWindowAnimEnd();
    }
}
