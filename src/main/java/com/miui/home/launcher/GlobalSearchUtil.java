package com.miui.home.launcher;

import com.miui.home.launcher.allapps.LauncherModeController;

/**
 * The global search the home screen gestures may open.
 */
public class GlobalSearchUtil {
    /** Whether pulling down on the home screen opens the global search. */
    public static boolean isPullDownGestureGlobalSearch() {
        return "global_search".equals(LauncherModeController.getCurrentMode().getPullDownGesture(Application.getInstance()));
    }
}
