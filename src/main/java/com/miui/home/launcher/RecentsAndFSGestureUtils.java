package com.miui.home.launcher;

import com.miui.home.launcher.common.Utilities;

/**
 * Whether the launcher runs the recents screen and the full-screen gestures itself.
 */
public class RecentsAndFSGestureUtils {
    public static boolean isSupportRecentsAndFsGesture() {
        return Utilities.ATLEAST_P;
    }
}
