/*
 * Wraps a LottieDrawable as a LazyCompositionTask whose run hands the given composition to
 * _lambda$playAnimation$0$LottieDrawable.
 */
package com.airbnb.lottie;

// Deferred task for the lambda in LottieDrawable.playAnimation.
public final class _$$Lambda$LottieDrawable$CG7Xjzl3HXAWxvAtz2GCjKK481k implements LottieDrawable.LazyCompositionTask {
    private final LottieDrawable f$0;

    public _$$Lambda$LottieDrawable$CG7Xjzl3HXAWxvAtz2GCjKK481k(LottieDrawable lottieDrawable) {
        this.f$0 = lottieDrawable;
    }

    /**
     * Nothing but the drawable is captured, so each run varies only with the composition passed
     * in.
     */
    @Override
    public final void run(LottieComposition lottieComposition) {
        this.f$0._lambda$playAnimation$0$LottieDrawable(lottieComposition);
    }
}
