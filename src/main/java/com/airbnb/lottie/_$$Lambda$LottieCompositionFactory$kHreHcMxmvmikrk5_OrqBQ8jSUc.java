/*
 * Captures a WeakReference, a Context, an int and a String, and on call passes all four in that
 * order to LottieCompositionFactory._lambda$fromRawRes$2, returning its result.
 */
package com.airbnb.lottie;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

// Callable for the lambda in LottieCompositionFactory.fromRawRes.
public final class _$$Lambda$LottieCompositionFactory$kHreHcMxmvmikrk5_OrqBQ8jSUc implements Callable {
    /**
     * This is a raw WeakReference, so its referent may be cleared by the garbage collector before
     * call runs.
     */
    private final WeakReference f$0;
    private final Context f$1;
    private final int f$2;
    private final String f$3;

    public _$$Lambda$LottieCompositionFactory$kHreHcMxmvmikrk5_OrqBQ8jSUc(WeakReference weakReference, Context context, int i, String str) {
        this.f$0 = weakReference;
        this.f$1 = context;
        this.f$2 = i;
        this.f$3 = str;
    }

    @Override
    public final Object call() {
        return LottieCompositionFactory._lambda$fromRawRes$2(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
