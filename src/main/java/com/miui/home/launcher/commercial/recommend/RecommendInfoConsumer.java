/*
 * Consumer that casts each accepted object to RecommendInfo and passes it to
 * _lambda$run$0$RecommendController$2 on the RecommendController$2 it was built with; any other
 * argument type throws ClassCastException.
 */
package com.miui.home.launcher.commercial.recommend;

import java.util.function.Consumer;

public final class RecommendInfoConsumer implements Consumer {
    private final RecommendController$2 owner;

    public RecommendInfoConsumer(RecommendController$2 owner) {
        this.owner = owner;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object recommendInfo) {
        this.owner._lambda$run$0$RecommendController$2((RecommendInfo) recommendInfo);
    }
}
