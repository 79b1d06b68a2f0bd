package com.miui.home.launcher.folme;

import com.miui.home.launcher.common.DeviceLevelUtils;

/**
 * Whether views animate with Folme; low-end and lite devices use the plain view animations.
 */
public class FolmeUtils {
    public static boolean isEnable() {
        return !DeviceLevelUtils.isLowLevelOrLiteDevice();
    }
}
