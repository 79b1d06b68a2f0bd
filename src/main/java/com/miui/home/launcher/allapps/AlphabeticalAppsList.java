package com.miui.home.launcher.allapps;

import android.content.Context;

/**
 * The drawer's app list of one page of the drawer.
 */
public class AlphabeticalAppsList extends BaseAlphabeticalAppsList {
    public AlphabeticalAppsList(Context context, AllAppsStore allAppsStore, int numAppsPerRow) {
        super(context, allAppsStore, numAppsPerRow);
    }
}
