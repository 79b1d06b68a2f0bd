/*
 * Captures a Context, a file name and a cache key, and on call forwards them in that order to
 * LottieCompositionFactory._lambda$fromAsset$1, returning its result.
 */
package com.airbnb.lottie;

import android.content.Context;

import java.util.concurrent.Callable;

// Callable for the lambda in LottieCompositionFactory.fromAsset.
public final class _$$Lambda$LottieCompositionFactory$vDlhOolYIp6Rd2u9ftw59YvKKfw implements Callable {
    private final Context f$0;
    private final String f$1;
    private final String f$2;

    /**
     * fileName and cacheKey are both Strings, so swapping them still compiles but sends each value
     * to the wrong parameter.
     */
    public _$$Lambda$LottieCompositionFactory$vDlhOolYIp6Rd2u9ftw59YvKKfw(Context context, String fileName, String cacheKey) {
        this.f$0 = context;
        this.f$1 = fileName;
        this.f$2 = cacheKey;
    }

    @Override
    public final Object call() {
        return LottieCompositionFactory._lambda$fromAsset$1(this.f$0, this.f$1, this.f$2);
    }
}
