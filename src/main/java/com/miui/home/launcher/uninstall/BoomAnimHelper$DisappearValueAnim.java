/*
 * Runs a 150 ms animation of a value from 1 to 0 that drives the view's alpha and scale, and
 * starts the burst animator only when it ends.
 */
package com.miui.home.launcher.uninstall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Shrinks and fades the view away, then sets off its burst.
 */
class BoomAnimHelper$DisappearValueAnim extends ValueAnimator {
    BoomAnimHelper$DisappearValueAnim(View view, BoomByFolmeAnimator boomByFolmeAnimator) {
        setFloatValues(1.0f, 0.0f);
        setDuration(150);
        addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            view.setAlpha(value);
            // Value 1 gives full size and 0 gives half size; at 0.5 the scale is 0.75.
            view.setScaleX(0.5f + value / 2.0f);
            view.setScaleY(0.5f + value / 2.0f);
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boomByFolmeAnimator.start();
            }
        });
    }
}
