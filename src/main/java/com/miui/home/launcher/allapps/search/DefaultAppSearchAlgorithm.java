package com.miui.home.launcher.allapps.search;

import android.os.Handler;
import android.os.Looper;

import com.mi.globallauncher.manager.BranchInterface;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.allapps.AllAppsStore;
import com.miui.home.launcher.util.ComponentKey;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the drawer's apps whose label has a word that starts with the query (case ignored); the
 * results reach the callbacks on the main thread, in the store's order. The query also goes to the
 * Branch search, which answers through the same callbacks while it is open.
 */
public class DefaultAppSearchAlgorithm implements SearchAlgorithm {
    private final AllAppsStore mAppsStore;
    private final Handler mResultHandler = new Handler(Looper.getMainLooper());

    public DefaultAppSearchAlgorithm(AllAppsStore appsStore) {
        mAppsStore = appsStore;
    }

    @Override
    public void cancel(boolean interrupt) {
        BranchInterface.getAlgorithmManager().cancelBranchSearch();
        if (interrupt) {
            mResultHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void doSearch(String query, AllAppsSearchBarController.Callbacks callbacks) {
        ArrayList<ComponentKey> result = getTitleMatchResult(query);
        mResultHandler.post(() -> callbacks.onSearchResult(query, result));
        BranchInterface.getAlgorithmManager().doBranchSearch(query, callbacks);
    }

    public ArrayList<ComponentKey> getTitleMatchResult(String query) {
        String queryTextLower = query.toLowerCase(Locale.getDefault()).trim();
        ArrayList<ComponentKey> result = new ArrayList<>();
        for (AppInfo info : mAppsStore.getApps()) {
            if (matches(info, queryTextLower)) {
                result.add(info.toComponentKey());
            }
        }
        return result;
    }

    /** A word of the title starts with the query, or the whole title does (query of several words). */
    static boolean matches(AppInfo info, String queryTextLower) {
        if (queryTextLower.isEmpty() || info.mTitle == null) {
            return false;
        }
        String title = info.mTitle.toString().toLowerCase(Locale.getDefault());
        if (title.startsWith(queryTextLower)) {
            return true;
        }
        for (String word : title.split("\\s+")) {
            if (word.startsWith(queryTextLower)) {
                return true;
            }
        }
        return false;
    }
}
