/*
 * Implements LazyCompositionTask around a LottieDrawable and an int; run passes that int and the
 * received composition to _lambda$setMinFrame$2$LottieDrawable.
 */
package com.airbnb.lottie;

// Deferred task for the lambda in LottieDrawable.setMinFrame.
public final class _$$Lambda$LottieDrawable$fL3Yxapo4Bcj30efAHdsaaJ4ly4 implements LottieDrawable.LazyCompositionTask {
    private final LottieDrawable f$0;
    private final int f$1;

    public _$$Lambda$LottieDrawable$fL3Yxapo4Bcj30efAHdsaaJ4ly4(LottieDrawable lottieDrawable, int i) {
        this.f$0 = lottieDrawable;
        this.f$1 = i;
    }

    /**
     * The int is fixed at construction; only the composition argument changes between run calls.
     */
    @Override
    public final void run(LottieComposition lottieComposition) {
        this.f$0._lambda$setMinFrame$2$LottieDrawable(this.f$1, lottieComposition);
    }
}
