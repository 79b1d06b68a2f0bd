/*
 * DynamicAnimation end listener that forwards the animation, the canceled flag, the final value
 * and the velocity, unchanged, to _lambda$initScreenView$0$ScreenView on the stored ScreenView.
 */
package com.miui.home.launcher;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class ScreenViewAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    private final ScreenView f$0;

    public ScreenViewAnimationEndListener(ScreenView screenView) {
        this.f$0 = screenView;
    }

    public final void onAnimationEnd(DynamicAnimation dynamicAnimation, boolean canceled, float value, float velocity) {
        this.f$0._lambda$initScreenView$0$ScreenView(dynamicAnimation, canceled, value, velocity);
    }
}
