package io.branch.search;

/**
 * Public face of the SDK: the tracking opt-in/out the host calls before or after initialize. The
 * instance itself is BranchSearchInternal.
 */
public abstract class BranchSearch {
    /** Events tracked before initialize are kept up to this many. */
    public static int maxEventTrackingQueueSize = 100;

    public static void optInToTracking() {
        BranchSearchInternal.optInToTracking();
    }

    public static void optOutOfTracking() {
        BranchSearchInternal.optOutOfTracking();
    }
}
