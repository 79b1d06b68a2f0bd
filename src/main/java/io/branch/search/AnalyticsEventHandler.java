package io.branch.search;

/** Takes the events the host tracks. */
public interface AnalyticsEventHandler {
    boolean handleEvent(AnalyticsEvent event);
}
