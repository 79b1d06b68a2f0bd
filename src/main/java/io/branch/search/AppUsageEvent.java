package io.branch.search;

/**
 * One app usage event row (table app_usage_event): a package moved to the foreground or
 * background at a time.
 */
public class AppUsageEvent {
    public final String packageName;
    public final long timestamp;
    public final int eventType;
    public final String className;

    public AppUsageEvent(String packageName, long timestamp, int eventType, String className) {
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.className = className;
    }
}
