/*
 * Adapts a LottieListener callback to the static LottieCompositionFactory._lambda$cache$9, adding
 * a String and an AtomicBoolean that are fixed at construction.
 */
package com.airbnb.lottie;

import java.util.concurrent.atomic.AtomicBoolean;

// Success listener for the lambda in LottieCompositionFactory.cache.
public final class _$$Lambda$LottieCompositionFactory$1XgVGM4duptVR0jDGivmZeR2jiI implements LottieListener {
    private final String f$0;
    private final AtomicBoolean f$1;

    public _$$Lambda$LottieCompositionFactory$1XgVGM4duptVR0jDGivmZeR2jiI(String str, AtomicBoolean atomicBoolean) {
        this.f$0 = str;
        this.f$1 = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        // The raw Object is cast to LottieComposition, so a result of any other type throws
        // ClassCastException here.
        LottieCompositionFactory._lambda$cache$9(this.f$0, this.f$1, (LottieComposition) obj);
    }
}
