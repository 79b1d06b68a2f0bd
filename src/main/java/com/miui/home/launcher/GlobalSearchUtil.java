package com.miui.home.launcher;

import com.miui.home.launcher.allapps.LauncherModeController;

/**
 * The global search the home screen gestures may open.
 */
public class GlobalSearchUtil {
    /** Whether the first pull down to search shows its tips first (once). */
    public static boolean isShowPullToSearchTips() {
        return com.miui.home.launcher.common.PreferenceUtils.getBoolean(Application.getInstance(), "key_show_pull_to_search_tips", true);
    }

    public static void setShowPullToSearchTips(boolean show) {
        com.miui.home.launcher.common.PreferenceUtils.putBoolean(Application.getInstance(), "key_show_pull_to_search_tips", show);
    }

    private static Boolean sIsPullDownGestureGlobalSearch;

    /** Whether pulling down on the home screen opens the global search (read once, then on each change). */
    public static boolean isPullDownGestureGlobalSearch() {
        if (sIsPullDownGestureGlobalSearch == null) {
            updatePullDownGestureGlobalSearch();
        }
        return sIsPullDownGestureGlobalSearch;
    }

    /** The pull-down setting changed: read it again. */
    public static void updatePullDownGestureGlobalSearch() {
        sIsPullDownGestureGlobalSearch = "global_search".equals(LauncherModeController.getCurrentMode().getPullDownGesture(Application.getInstance()));
    }
}
