/*
 * Matches each item against the store's list for the category id, comparing component keys.
 */
package com.miui.home.launcher.allapps.category.fragment;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.util.ItemInfoMatcher;

/** The page of one category: the apps the category lists. */
public class CustomCategoryAppListFragment extends CategoryAppListFragment {
    @Override
    protected ItemInfoMatcher getItemInfoMatcher(int categoryId) {
        // The store is read on every test, so edits to the category show up.
        return info -> info instanceof AppInfo
                && mLauncher.getAllAppsStore().getApps(categoryId).stream()
                        .anyMatch(app -> app.toComponentKey().equals(((AppInfo) info).toComponentKey()));
    }
}
