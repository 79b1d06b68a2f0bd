/*
 * Implements LazyCompositionTask around a LottieDrawable and two ints; run passes both ints and
 * the received composition to _lambda$setMinAndMaxFrame$10$LottieDrawable.
 */
package com.airbnb.lottie;

// Deferred task for the lambda in LottieDrawable.setMinAndMaxFrame.
public final class _$$Lambda$LottieDrawable$JqhJYEhs__XZaLCEb91S4AdY2ik implements LottieDrawable.LazyCompositionTask {
    private final LottieDrawable f$0;
    private final int f$1;
    private final int f$2;

    /**
     * minFrame goes to f$1 and maxFrame to f$2, and run passes them in that order, so callers must
     * give the minimum first.
     */
    public _$$Lambda$LottieDrawable$JqhJYEhs__XZaLCEb91S4AdY2ik(LottieDrawable lottieDrawable, int minFrame, int maxFrame) {
        this.f$0 = lottieDrawable;
        this.f$1 = minFrame;
        this.f$2 = maxFrame;
    }

    @Override
    public final void run(LottieComposition lottieComposition) {
        this.f$0._lambda$setMinAndMaxFrame$10$LottieDrawable(this.f$1, this.f$2, lottieComposition);
    }
}
