/*
 * Rebuilds the all-apps rows when the recommendation data reports a change, by passing the list's
 * current mApps back into onAppsUpdated with 1 as the first argument; the rows are regenerated
 * from apps the list already holds.
 */
package com.miui.home.launcher.allapps;

import com.miui.launcher.appprediction.GoogleRecommendApp;

class BaseAlphabeticalAppsListDateChangedListener implements GoogleRecommendApp.OnDateChangedListener {
    final BaseAlphabeticalAppsList list;

    BaseAlphabeticalAppsListDateChangedListener(BaseAlphabeticalAppsList baseAlphabeticalAppsList) {
        this.list = baseAlphabeticalAppsList;
    }

    @Override // com.miui.launcher.appprediction.GoogleRecommendApp.OnDateChangedListener
    public void onDataChanged() {
        BaseAlphabeticalAppsList baseAlphabeticalAppsList = this.list;
        baseAlphabeticalAppsList.onAppsUpdated(1, baseAlphabeticalAppsList.mApps);
    }
}
