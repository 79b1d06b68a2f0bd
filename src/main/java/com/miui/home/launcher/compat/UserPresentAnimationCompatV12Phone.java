/*
 * When prepared, each item snaps to invisible at 0.8 scale; when shown, it animates to full alpha
 * and scale over 300 ms on a decelerating curve, and every view shares one listener.
 */
package com.miui.home.launcher.compat;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.miui.home.launcher.Launcher;

/** The phone's unlock animation: the items fade in from a smaller size. */
public class UserPresentAnimationCompatV12Phone extends UserPresentAnimationCompatComplex {
    private static final float START_SCALE = 0.8f;
    private static final long DURATION = 300;
    /**
     * Zeroed before each prepare and raised once for each view whose show animation starts.
     */
    int mAllAnimationViewNum;
    private final AnimatorListenerAdapter mAnimationListener = new UserPresentAnimationCompatV12Phone$1(this);

    public UserPresentAnimationCompatV12Phone(Launcher launcher) {
        super(launcher);
    }

    void resetAnimationViewNum() {
        mAllAnimationViewNum = 0;
    }

    @Override
    public void prepareAnimation() {
        resetAnimationViewNum();
        super.prepareAnimation();
    }

    @Override
    void prepareUserPresentAnimation(View item) {
        // Cancelling first stops a running show animation, so it cannot overwrite the start state
        // set below.
        item.animate().cancel();
        item.setAlpha(0.0f);
        item.setScaleX(START_SCALE);
        item.setScaleY(START_SCALE);
    }

    @Override
    void showUserPresentAnimation(View item) {
        mAllAnimationViewNum++;
        item.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(0).setDuration(DURATION)
                .alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setListener(mAnimationListener).start();
    }
}
