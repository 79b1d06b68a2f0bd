/*
 * Captures an InputStream and a String; on call it hands both to
 * LottieCompositionFactory._lambda$fromJsonInputStream$3 and returns its result.
 */
package com.airbnb.lottie;

import java.io.InputStream;
import java.util.concurrent.Callable;

// Callable for the lambda in LottieCompositionFactory.fromJsonInputStream.
public final class _$$Lambda$LottieCompositionFactory$nqK3PMmO8As4m6s2D_PytJ_eQf0 implements Callable {
    /**
     * Only the reference is kept here; nothing touches the stream until call runs.
     */
    private final InputStream f$0;
    private final String f$1;

    public _$$Lambda$LottieCompositionFactory$nqK3PMmO8As4m6s2D_PytJ_eQf0(InputStream inputStream, String str) {
        this.f$0 = inputStream;
        this.f$1 = str;
    }

    @Override
    public final Object call() {
        return LottieCompositionFactory._lambda$fromJsonInputStream$3(this.f$0, this.f$1);
    }
}
