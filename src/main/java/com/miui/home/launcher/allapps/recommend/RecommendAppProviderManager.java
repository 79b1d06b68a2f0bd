package com.miui.home.launcher.allapps.recommend;

import com.miui.home.launcher.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the drawer's search suggests before anything is typed: the most launched first.
 */
public class RecommendAppProviderManager {
    private static final int RECOMMEND_COUNT = 8;
    private static final RecommendAppProviderManager sInstance = new RecommendAppProviderManager();

    public static RecommendAppProviderManager getInstance() {
        return sInstance;
    }

    public List<AppInfo> getRecommendApps(List<AppInfo> apps) {
        List<AppInfo> sorted = new ArrayList<>(apps);
        sorted.sort(new AppInfoLaunchCountComparator());
        return sorted.subList(0, Math.min(RECOMMEND_COUNT, sorted.size()));
    }
}
