/*
 * Update listener for the fade-in animator. It turns the animated 0-to-1 value into the radial
 * drawable's alpha, which peaks at 17 of 255.
 */
package com.miui.home.launcher;

import android.animation.ValueAnimator;

class Background$1$1 implements ValueAnimator.AnimatorUpdateListener {
    final Background$1 mHandler;

    Background$1$1(Background$1 handler) {
        super();
        this.mHandler = handler;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float)animation.getAnimatedValue());
        // For example, a value of 0.5 gives 0.5*0.07*255 = 8.925, which is truncated to alpha 8.
        Background.getRadialDrawable(this.mHandler.mBackground).setAlpha(((int)(value * 0.07f * 255f)));
    }
}
