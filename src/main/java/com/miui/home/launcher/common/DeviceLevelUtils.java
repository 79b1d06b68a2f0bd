package com.miui.home.launcher.common;

import android.app.Activity;
import android.content.Context;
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
 * What the device's tier allows: lighter animations on low-end devices, and the launcher's
 * animation rate, which the user may change on devices that are not low-end.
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

    /** Devices whose feature table asks to keep the hide switch away from system apps. */
    public static boolean needShieldHideSwitchDevice() {
        return FeatureParser.getBoolean("shield_hide_app_switch", false);
    }

    public static boolean isLowLevelOrLiteDevice() {
        return DeviceLevel.IS_MIUI_LITE_VERSION || DeviceLevel.getDeviceLevel(1) == DeviceLevel.LOW;
    }

    /** A low-tier device, as the animation engine grades devices (by the memory tier). */
    public static boolean isLowLevelDeviceFromFolme() {
        return DeviceLevel.getDeviceLevel(1) == DeviceLevel.LOW;
    }

    public static boolean isLowLevelOrLiteDeviceOrSpecialDevice() {
        return isLowLevelOrLiteDevice() || DeviceConfig.IS_SPECIAL_DEVICE_USING_LOW_LEVEL_ANIM;
    }

    /** The user asked for more animation than the default rate. */
    public static boolean isHighAnimationRate() {
        return sCurrentAnimationRate > DEFAULT_ANIMATION_RATE;
    }

    public static boolean isLowAnimationRate() {
        return sCurrentAnimationRate < DEFAULT_ANIMATION_RATE;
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
