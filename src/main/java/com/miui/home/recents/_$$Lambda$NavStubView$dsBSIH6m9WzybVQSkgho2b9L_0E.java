/*
 * Captures a NavStubView and two floats. It acts as an animator update listener: on every frame,
 * it passes both floats plus the ValueAnimator itself to
 * _lambda$startHomeFadeInAnim$0$NavStubView, so the callee has the animator's current state
 * alongside the fixed values.
 */
package com.miui.home.recents;

import android.animation.ValueAnimator;

public final class _$$Lambda$NavStubView$dsBSIH6m9WzybVQSkgho2b9L_0E implements ValueAnimator.AnimatorUpdateListener {
    private final NavStubView f$0;
    private final float f$1;
    private final float f$2;

    public _$$Lambda$NavStubView$dsBSIH6m9WzybVQSkgho2b9L_0E(NavStubView navStubView, float f, float f2) {
        this.f$0 = navStubView;
        this.f$1 = f;
        this.f$2 = f2;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.f$0._lambda$startHomeFadeInAnim$0$NavStubView(this.f$1, this.f$2, valueAnimator);
    }
}
