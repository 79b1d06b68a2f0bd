package com.miui.home.launcher.commercial.recommend;

import java.util.List;

/**
 * Reports each shown recommendation once to the controller, with its place in the row.
 */
final class RecommendController$2 implements Runnable {
    private final RecommendController this$0;
    private final List<RecommendInfo> val$shown;

    RecommendController$2(RecommendController controller, List<RecommendInfo> shown) {
        this.this$0 = controller;
        this.val$shown = shown;
    }

    @Override
    public void run() {
        val$shown.forEach(new RecommendInfoConsumer(this));
    }

    void _lambda$run$0$RecommendController$2(RecommendInfo recommendInfo) {
        this$0.trackViewEvent(recommendInfo, val$shown.indexOf(recommendInfo));
    }
}
