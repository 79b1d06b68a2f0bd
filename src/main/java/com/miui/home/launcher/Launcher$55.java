package com.miui.home.launcher;

import com.miui.launcher.common.AppUsageStat;
import com.miui.launcher.utils.PkgUsageStatsUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.function.Function;

class Launcher$55 implements Function<Void, Map<String, AppUsageStat>> {
    final Launcher launcher;
    final HashSet val$newInstalledShortcutInfos;

    Launcher$55(final Launcher launcher, final HashSet val$newInstalledShortcutInfos) {
        this.launcher = launcher;
        this.val$newInstalledShortcutInfos = val$newInstalledShortcutInfos;
    }

    /**
     * The Void input is unused. Stats cover the packages of val$newInstalledShortcutInfos, and
     * mLastPauseTimeForNewInstall is read when apply runs, not at construction.
     */
    @Override
    public Map<String, AppUsageStat> apply(final Void v) {
        return PkgUsageStatsUtils.loadAllPackageUsageStats(launcher, launcher.mLastPauseTimeForNewInstall,
                launcher.getPackageNames(val$newInstalledShortcutInfos));
    }
}
