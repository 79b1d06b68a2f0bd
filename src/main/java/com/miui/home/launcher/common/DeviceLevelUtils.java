package com.miui.home.launcher.common;

import com.mi.mibridge.DeviceLevel;

/**
 * The launcher's animation rate (how many of its animations run), which the user may change on
 * devices that are not low-end.
 */
public class DeviceLevelUtils {
    public static final int DEFAULT_ANIMATION_RATE = 1;
    public static int sCurrentAnimationRate = DEFAULT_ANIMATION_RATE;
    public static boolean sAnimationRateUpdated;

    public static boolean supportSetAnimationRate() {
        return DeviceLevel.getDeviceLevel(1) != DeviceLevel.LOW;
    }
}
