package com.miui.home.launcher.common;

import com.mi.mibridge.DeviceLevel;

/**
 * What the device's tier allows: the animation rate (0 low, 1 normal, 2 high) can be chosen on
 * all but lite devices.
 */
public class DeviceLevelUtils {
    public static final int DEFAULT_ANIMATION_RATE = 1;
    public static int sCurrentAnimationRate = DEFAULT_ANIMATION_RATE;
    /** Whether the user changed the rate from its default. */
    public static boolean sAnimationRateUpdated;

    public static boolean supportSetAnimationRate() {
        return !DeviceLevel.IS_MIUI_LITE_VERSION;
    }
}
