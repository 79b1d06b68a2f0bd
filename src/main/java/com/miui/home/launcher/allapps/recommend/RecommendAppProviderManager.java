package com.miui.home.launcher.allapps.recommend;

import android.content.ComponentName;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.allapps.BaseAlphabeticalAppsList;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.appprediction.GoogleRecommendApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the drawer's search suggests before anything is typed: Google's predicted apps first,
 * then the most launched.
 */
public class RecommendAppProviderManager {
    private static final int RECOMMEND_COUNT = 8;
    private static final RecommendAppProviderManager sInstance = new RecommendAppProviderManager();
    private GoogleRecommendApp mGoogleRecommendApp;

    private RecommendAppProviderManager() {
        // Google's prediction session is opened off the main thread; until it is there, the most
        // launched alone decide.
        AsyncTaskExecutorHelper.execParallel(v -> GoogleRecommendApp.getInstance(Application.getInstance()),
                new RecommendAppProviderManagerConsumer(this), null);
    }

    public static RecommendAppProviderManager getInstance() {
        return sInstance;
    }

    void _lambda$new$0$RecommendAppProviderManager(Object recommendApp) {
        mGoogleRecommendApp = (GoogleRecommendApp) recommendApp;
    }

    public List<AppInfo> getRecommendApps(List<AppInfo> apps) {
        List<AppInfo> sorted = new ArrayList<>(apps);
        sorted.sort(new AppInfoLaunchCountComparator());
        if (mGoogleRecommendApp != null) {
            List<ComponentName> predicted = mGoogleRecommendApp.getPredictedApps();
            sorted.sort((a, b) -> BaseAlphabeticalAppsList.predictedRank(predicted, a) - BaseAlphabeticalAppsList.predictedRank(predicted, b));
        }
        return sorted.subList(0, Math.min(RECOMMEND_COUNT, sorted.size()));
    }
}
