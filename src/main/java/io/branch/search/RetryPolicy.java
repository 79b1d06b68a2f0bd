package io.branch.search;

/** Retries of a failed call: how many, and the wait between them. */
public class RetryPolicy {
    public final long intervalMs;
    public final int maxRetries;

    public RetryPolicy(long intervalMs) {
        this(intervalMs, 2);
    }

    public RetryPolicy(long intervalMs, int maxRetries) {
        this.intervalMs = intervalMs;
        this.maxRetries = maxRetries;
    }
}
