package com.miui.launcher.common;

/** How much a package was used in a span of time: its launches and time in the foreground. */
public class AppUsageStat {
    public final String packageName;
    public final long lastTimeUsed;
    public final long totalTimeInForeground;

    public AppUsageStat(String packageName, long lastTimeUsed, long totalTimeInForeground) {
        this.packageName = packageName;
        this.lastTimeUsed = lastTimeUsed;
        this.totalTimeInForeground = totalTimeInForeground;
    }
}
