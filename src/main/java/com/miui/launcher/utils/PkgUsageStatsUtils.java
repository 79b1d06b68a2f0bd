package com.miui.launcher.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Log;

import com.miui.launcher.common.AppUsageStat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Reads the system's app usage statistics. */
public class PkgUsageStatsUtils {
    /**
     * The packages among the given ones that were used since the time (ms): package to its use.
     * Packages not used since then are absent; without access to the statistics the map is empty.
     */
    public static Map<String, AppUsageStat> loadAllPackageUsageStats(Context context, long since, Collection<String> packageNames) {
        Map<String, AppUsageStat> result = new HashMap<>();
        UsageStatsManager manager = context.getSystemService(UsageStatsManager.class);
        if (manager == null) {
            return result;
        }
        try {
            Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(since, System.currentTimeMillis());
            for (String packageName : packageNames) {
                UsageStats stat = stats.get(packageName);
                if (stat != null && stat.getLastTimeUsed() >= since) {
                    result.put(packageName, new AppUsageStat(packageName, stat.getLastTimeUsed(), stat.getTotalTimeInForeground()));
                }
            }
        } catch (SecurityException e) {
            Log.w("PkgUsageStatsUtils", "no access to usage stats", e);
        }
        return result;
    }
}
