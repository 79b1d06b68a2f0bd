/*
 * Implements LazyCompositionTask around a LottieDrawable and a float; run passes that float and
 * the received composition to _lambda$setProgress$13$LottieDrawable.
 */
package com.airbnb.lottie;

// Deferred task for the lambda in LottieDrawable.setProgress.
public final class _$$Lambda$LottieDrawable$vMYsyZNhTSrVQwwxcDqnp6d9GOk implements LottieDrawable.LazyCompositionTask {
    private final LottieDrawable f$0;
    private final float f$1;

    public _$$Lambda$LottieDrawable$vMYsyZNhTSrVQwwxcDqnp6d9GOk(LottieDrawable lottieDrawable, float f) {
        this.f$0 = lottieDrawable;
        this.f$1 = f;
    }

    /**
     * The float is fixed at construction; only the composition argument changes between run calls.
     */
    @Override
    public final void run(LottieComposition lottieComposition) {
        this.f$0._lambda$setProgress$13$LottieDrawable(this.f$1, lottieComposition);
    }
}
