/*
 * Listener for the closing spring, attached by startClosingWindowAnimators only when an icon was
 * found for the closing task. At start it tells the launcher the back-home animation began. At
 * end, on the main-thread executor, it shows the real icon again, reports the end to the launcher,
 * and then disposes of the icon copy. A FloatingIconView gets its own end handling; any other view
 * is removed from the drag layer.
 */
package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;
import com.miui.home.recents.views.FloatingIconView;

/** The end of an app closing into its icon: the icon shows again and its copy goes. */
class QuickstepAppTransitionManagerImpl$5 extends AnimatorListenerAdapter {
    private final LaunchAppAndBackHomeAnimTarget mTarget;
    private final Launcher mLauncher;
    private final View mFloatingIconView;

    QuickstepAppTransitionManagerImpl$5(LaunchAppAndBackHomeAnimTarget target, Launcher launcher, View floatingIconView) {
        this.mTarget = target;
        this.mLauncher = launcher;
        this.mFloatingIconView = floatingIconView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The false is passed through as it stands.
        this.mLauncher.onBackHomeAnimStart(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$QuickstepAppTransitionManagerImpl$5$9vMAJhkNtDyCREAjMQyYOvdufcY(this, this.mTarget, this.mLauncher, this.mFloatingIconView));
    }

    /**
     * The copy may be a FloatingIconView, a plain View, or null when there is nothing to clear.
     */
    void _lambda$onAnimationEnd$1$QuickstepAppTransitionManagerImpl$5(LaunchAppAndBackHomeAnimTarget target, Launcher launcher, View floatingIconView) {
        target.getIconImageView().setVisibility(View.VISIBLE);
        launcher.onBackHomeAnimEnd();
        if (floatingIconView instanceof FloatingIconView) {
            ((FloatingIconView) floatingIconView).onAnimationEnd();
        } else if (floatingIconView != null) {
            // Any other copy was added to the drag layer, so it is taken out here or it would stay
            // on screen.
            launcher.getDragLayer().removeView(floatingIconView);
        }
    }
}
