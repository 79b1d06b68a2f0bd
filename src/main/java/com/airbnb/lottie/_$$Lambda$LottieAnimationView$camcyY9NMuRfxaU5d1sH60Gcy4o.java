/*
 * Binds a LottieAnimationView and an int so the pair can run later as a Callable; call hands the
 * int to _lambda$fromRawRes$1$LottieAnimationView and returns its result.
 */
package com.airbnb.lottie;

import java.util.concurrent.Callable;

// Callable for the lambda in LottieAnimationView.fromRawRes.
public final class _$$Lambda$LottieAnimationView$camcyY9NMuRfxaU5d1sH60Gcy4o implements Callable {
    private final LottieAnimationView f$0;
    private final int f$1;

    public _$$Lambda$LottieAnimationView$camcyY9NMuRfxaU5d1sH60Gcy4o(LottieAnimationView lottieAnimationView, int i) {
        this.f$0 = lottieAnimationView;
        this.f$1 = i;
    }

    @Override
    public final Object call() throws Exception {
        // Exceptions from the target method leave call unchanged, as its throws clause allows.
        return this.f$0._lambda$fromRawRes$1$LottieAnimationView(this.f$1);
    }
}
