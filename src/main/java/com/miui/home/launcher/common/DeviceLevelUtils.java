package com.miui.home.launcher.common;

import android.content.Context;
import android.provider.Settings;

import com.mi.mibridge.DeviceLevel;

/**
 * The launcher's animation rate (how many of its animations run), which the user may change on
 * devices that are not low-end.
 */
public class DeviceLevelUtils {
    public static final int DEFAULT_ANIMATION_RATE = 1;
    public static int sCurrentAnimationRate = DEFAULT_ANIMATION_RATE;
    public static boolean sAnimationRateUpdated;

    /** The user changed the rate in the settings: it is read again in the background. */
    public static void animationRateUpdated(Context context) {
        BackgroundThread.post(new AnimationRateUpdatedRunnable(context));
    }

    static void _lambda$animationRateUpdated$1(Context context) {
        sCurrentAnimationRate = Settings.System.getInt(context.getContentResolver(), "miui_home_animation_rate", DEFAULT_ANIMATION_RATE);
        sAnimationRateUpdated = sCurrentAnimationRate != DEFAULT_ANIMATION_RATE;
    }

    public static boolean supportSetAnimationRate() {
        return DeviceLevel.getDeviceLevel(1) != DeviceLevel.LOW;
    }
}
