/*
 * Adapts a RecommendAppProviderManager to java.util.function.Consumer: accept hands each object
 * unchanged to the manager's _lambda$new$0$RecommendAppProviderManager method.
 */
package com.miui.home.launcher.allapps.recommend;

import java.util.function.Consumer;

public final class RecommendAppProviderManagerConsumer implements Consumer {
    private final RecommendAppProviderManager manager;

    public RecommendAppProviderManagerConsumer(RecommendAppProviderManager recommendAppProviderManager) {
        this.manager = recommendAppProviderManager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager._lambda$new$0$RecommendAppProviderManager(obj);
    }
}
