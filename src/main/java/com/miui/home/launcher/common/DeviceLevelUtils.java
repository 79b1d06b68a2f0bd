package com.miui.home.launcher.common;

import miui.util.FeatureParser;

/**
 * What the device's feature table says about the launcher's features on this device.
 */
public class DeviceLevelUtils {
    /** Devices whose feature table asks to keep the hide switch away from system apps. */
    public static boolean needShieldHideSwitchDevice() {
        return FeatureParser.getBoolean("shield_hide_app_switch", false);
    }
}
