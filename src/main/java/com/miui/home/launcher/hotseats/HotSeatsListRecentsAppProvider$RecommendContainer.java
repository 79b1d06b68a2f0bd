package com.miui.home.launcher.hotseats;

/** The view that shows the recent-task suggestions of the dock and is told when they change. */
public interface HotSeatsListRecentsAppProvider$RecommendContainer {
    void onRecommendUpdate();
}
