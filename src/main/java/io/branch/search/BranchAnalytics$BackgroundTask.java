package io.branch.search;

/**
 * Started with the analytics module: opens the first analytics window, so events collected before
 * the first move to the foreground carry a window id.
 */
class BranchAnalytics$BackgroundTask implements Runnable {
    private final BranchAnalytics analytics;

    BranchAnalytics$BackgroundTask(BranchAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void run() {
        if ("BRANCH_ANALYTICS_NO_VAL".equals(BranchAnalytics.analyticsWindowId)) {
            analytics.onMoveToForeground();
        }
    }
}
