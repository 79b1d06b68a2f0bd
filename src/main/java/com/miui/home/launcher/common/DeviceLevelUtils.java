package com.miui.home.launcher.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.mi.mibridge.DeviceLevel;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;

import miui.util.FeatureParser;

/**
 * What the device's tier allows: lighter animations on low-end devices, and the animation speed
 * the user picked (the system's animator duration scale).
 */
public class DeviceLevelUtils {
    /** The animator duration scale when nobody changed it. */
    private static final float DEFAULT_ANIMATOR_DURATION_SCALE = 1.0f;
    /** The animation rate levels the user can pick: 0 low, 1 normal, 2 high. */
    public static final int DEFAULT_ANIMATION_RATE = 1;
    public static int sCurrentAnimationRate = DEFAULT_ANIMATION_RATE;
    /** Whether the user changed the rate from its default. */
    public static boolean sAnimationRateUpdated;

    /** The rate can be chosen on all but lite devices. */
    public static boolean supportSetAnimationRate() {
        return !DeviceLevel.IS_MIUI_LITE_VERSION;
    }

    /** Devices whose feature table asks to keep the hide switch away from system apps. */
    public static boolean needShieldHideSwitchDevice() {
        return FeatureParser.getBoolean("shield_hide_app_switch", false);
    }

    public static boolean isLowLevelOrLiteDevice() {
        return DeviceLevel.IS_MIUI_LITE_VERSION || DeviceLevel.getDeviceLevel(1) == DeviceLevel.LOW;
    }

    public static boolean isLowLevelOrLiteDeviceOrSpecialDevice() {
        return isLowLevelOrLiteDevice() || DeviceConfig.IS_SPECIAL_DEVICE_USING_LOW_LEVEL_ANIM;
    }

    private static float getAnimationRate() {
        return Settings.Global.getFloat(Application.getInstance().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, DEFAULT_ANIMATOR_DURATION_SCALE);
    }

    /** Animations run faster than normal (a smaller duration scale). */
    public static boolean isHighAnimationRate() {
        return getAnimationRate() < DEFAULT_ANIMATOR_DURATION_SCALE;
    }

    public static boolean isLowAnimationRate() {
        return getAnimationRate() > DEFAULT_ANIMATOR_DURATION_SCALE;
    }

    /** Shows (or hides) the status bar over the activity after the delay. */
    public static void showStatusBar(Activity activity, boolean show, long delay) {
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller == null) {
                return;
            }
            if (show) {
                controller.show(WindowInsets.Type.statusBars());
            } else {
                controller.hide(WindowInsets.Type.statusBars());
            }
        }, delay);
    }

    /** Task cards draw through a hardware layer while they animate, except on low-end devices. */
    public static void setTaskViewLayerType(View taskView, int layerType) {
        if (layerType == View.LAYER_TYPE_HARDWARE && isLowLevelOrLiteDevice()) {
            return;
        }
        taskView.setLayerType(layerType, null);
    }
}
