/*
 * Chains the two fades of each pulse. When the fade-in animator ends, this listener starts the
 * fade-out animator, so the glow rises and then falls.
 */
package com.miui.home.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class Background$1$2 extends AnimatorListenerAdapter {
    final Background$1 mHandler;

    Background$1$2(Background$1 handler) {
        super();
        this.mHandler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Background.getFadeOutAnimator(this.mHandler.mBackground).start();
    }
}
