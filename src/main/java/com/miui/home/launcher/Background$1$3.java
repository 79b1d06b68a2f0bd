/*
 * Update listener for the fade-out animator. It inverts the animated 0-to-1 value, so alpha falls
 * from 17 back to 0.
 */
package com.miui.home.launcher;

import android.animation.ValueAnimator;

class Background$1$3 implements ValueAnimator.AnimatorUpdateListener {
    final Background$1 mHandler;

    Background$1$3(Background$1 handler) {
        super();
        this.mHandler = handler;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // At value 0 this gives 1, so the fade-out starts at the same peak the fade-in ended on.
        float value = 1f - ((Float)animation.getAnimatedValue());
        Background.getRadialDrawable(this.mHandler.mBackground).setAlpha(((int)(value * 0.07f * 255f)));
    }
}
