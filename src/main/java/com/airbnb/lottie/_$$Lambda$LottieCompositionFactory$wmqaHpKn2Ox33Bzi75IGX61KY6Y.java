/*
 * Captures a Context, a URL and a cache key, and on call forwards them in that order to
 * LottieCompositionFactory._lambda$fromUrl$0, returning its result.
 */
package com.airbnb.lottie;

import android.content.Context;

import java.util.concurrent.Callable;

// Callable for the lambda in LottieCompositionFactory.fromUrl.
public final class _$$Lambda$LottieCompositionFactory$wmqaHpKn2Ox33Bzi75IGX61KY6Y implements Callable {
    private final Context f$0;
    private final String f$1;
    private final String f$2;

    /**
     * url and cacheKey share the String type, so the compiler cannot catch them being passed in
     * swapped order.
     */
    public _$$Lambda$LottieCompositionFactory$wmqaHpKn2Ox33Bzi75IGX61KY6Y(Context context, String url, String cacheKey) {
        this.f$0 = context;
        this.f$1 = url;
        this.f$2 = cacheKey;
    }

    @Override
    public final Object call() {
        return LottieCompositionFactory._lambda$fromUrl$0(this.f$0, this.f$1, this.f$2);
    }
}
