/*
 * Runnable that, when run, calls _lambda$onRequestedDataEmpty$2$RecommendController on the
 * RecommendController passed to its constructor.
 */
package com.miui.home.launcher.commercial.recommend;

public final class RecommendControllerEmptyRunnable implements Runnable {
    private final RecommendController controller;

    public RecommendControllerEmptyRunnable(RecommendController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller._lambda$onRequestedDataEmpty$2$RecommendController();
    }
}
