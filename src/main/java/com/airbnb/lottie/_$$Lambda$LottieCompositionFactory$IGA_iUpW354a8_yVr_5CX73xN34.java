/*
 * Holds one LottieComposition and, when called, returns whatever
 * LottieCompositionFactory._lambda$cache$8 produces for it.
 */
package com.airbnb.lottie;

import java.util.concurrent.Callable;

// Callable for the lambda in LottieCompositionFactory.cache.
public final class _$$Lambda$LottieCompositionFactory$IGA_iUpW354a8_yVr_5CX73xN34 implements Callable {
    private final LottieComposition f$0;

    public _$$Lambda$LottieCompositionFactory$IGA_iUpW354a8_yVr_5CX73xN34(LottieComposition lottieComposition) {
        this.f$0 = lottieComposition;
    }

    /**
     * This call drops the throws clause of Callable.call, so it can throw only unchecked
     * exceptions.
     */
    @Override
    public final Object call() {
        return LottieCompositionFactory._lambda$cache$8(this.f$0);
    }
}
