/*
 * Implements LazyCompositionTask around a LottieDrawable and an int; run passes that int and the
 * received composition to _lambda$setMaxFrame$4$LottieDrawable.
 */
package com.airbnb.lottie;

// Deferred task for the lambda in LottieDrawable.setMaxFrame.
public final class _$$Lambda$LottieDrawable$oOCHbkhw3akH5JJfUQXHi1ky1D8 implements LottieDrawable.LazyCompositionTask {
    private final LottieDrawable f$0;
    private final int f$1;

    public _$$Lambda$LottieDrawable$oOCHbkhw3akH5JJfUQXHi1ky1D8(LottieDrawable lottieDrawable, int i) {
        this.f$0 = lottieDrawable;
        this.f$1 = i;
    }

    /**
     * The int is fixed at construction; only the composition argument changes between run calls.
     */
    @Override
    public final void run(LottieComposition lottieComposition) {
        this.f$0._lambda$setMaxFrame$4$LottieDrawable(this.f$1, lottieComposition);
    }
}
