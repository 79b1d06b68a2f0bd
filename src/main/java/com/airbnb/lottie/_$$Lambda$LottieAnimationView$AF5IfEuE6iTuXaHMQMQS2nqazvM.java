/*
 * Binds a LottieAnimationView and a String so the pair can run later as a Callable; call hands the
 * String to the view's _lambda$fromAssets$2$LottieAnimationView and returns its result.
 */
package com.airbnb.lottie;

import java.util.concurrent.Callable;

// Callable for the lambda in LottieAnimationView.fromAssets.
public final class _$$Lambda$LottieAnimationView$AF5IfEuE6iTuXaHMQMQS2nqazvM implements Callable {
    private final LottieAnimationView f$0;
    private final String f$1;

    public _$$Lambda$LottieAnimationView$AF5IfEuE6iTuXaHMQMQS2nqazvM(LottieAnimationView lottieAnimationView, String str) {
        this.f$0 = lottieAnimationView;
        this.f$1 = str;
    }

    @Override
    public final Object call() throws Exception {
        // Any exception that the target method throws passes straight out of call, which declares
        // throws Exception.
        return this.f$0._lambda$fromAssets$2$LottieAnimationView(this.f$1);
    }
}
