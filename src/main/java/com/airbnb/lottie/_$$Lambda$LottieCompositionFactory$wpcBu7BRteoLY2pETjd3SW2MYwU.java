/*
 * Adapts a LottieListener callback to the static LottieCompositionFactory._lambda$cache$10, adding
 * a String and an AtomicBoolean that are fixed at construction.
 */
package com.airbnb.lottie;

import java.util.concurrent.atomic.AtomicBoolean;

// Failure listener for the lambda in LottieCompositionFactory.cache.
public final class _$$Lambda$LottieCompositionFactory$wpcBu7BRteoLY2pETjd3SW2MYwU implements LottieListener {
    private final String f$0;
    private final AtomicBoolean f$1;

    public _$$Lambda$LottieCompositionFactory$wpcBu7BRteoLY2pETjd3SW2MYwU(String str, AtomicBoolean atomicBoolean) {
        this.f$0 = str;
        this.f$1 = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        // A result that is not a Throwable makes this cast throw ClassCastException.
        LottieCompositionFactory._lambda$cache$10(this.f$0, this.f$1, (Throwable) obj);
    }
}
