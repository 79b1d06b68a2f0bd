/*
 * Implements LottieDrawable.LazyCompositionTask around one LottieDrawable and one float; run
 * passes that float and the composition it receives to _lambda$setMinProgress$3$LottieDrawable.
 */
package com.airbnb.lottie;

// Deferred task for the lambda in LottieDrawable.setMinProgress.
public final class _$$Lambda$LottieDrawable$Aw70H04ebfC2T5TDnHiLMhxo4Uo implements LottieDrawable.LazyCompositionTask {
    private final LottieDrawable f$0;
    private final float f$1;

    public _$$Lambda$LottieDrawable$Aw70H04ebfC2T5TDnHiLMhxo4Uo(LottieDrawable lottieDrawable, float f) {
        this.f$0 = lottieDrawable;
        this.f$1 = f;
    }

    /**
     * Only the float is fixed at construction; the composition is supplied anew on each run call.
     */
    @Override
    public final void run(LottieComposition lottieComposition) {
        this.f$0._lambda$setMinProgress$3$LottieDrawable(this.f$1, lottieComposition);
    }
}
