package com.miui.home.launcher;

import com.miui.home.settings.LauncherGestureController;

/**
 * The global search of the China build: whether the pull-down gesture on the home screen opens
 * it (the international build's twin is InternationalGlobalSearchUtil).
 */
public class GlobalSearchUtil {
    public static boolean isPullDownGestureGlobalSearch() {
        return "pull_down_global_search".equals(LauncherGestureController.getPullDownGesture(Application.getInstance()));
    }
}
