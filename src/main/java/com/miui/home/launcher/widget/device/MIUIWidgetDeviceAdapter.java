/*
 * Defines the device-specific hooks for MIUI widgets and a factory that picks an implementation by
 * device type through reflection. The lifecycle and launch hooks default to doing nothing.
 * changeMIUIWidgetEditMode forwards to the current Launcher when there is one. The static helpers
 * mark widget option bundles with the large-screen flag on devices other than phones.
 */
package com.miui.home.launcher.widget.device;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DeviceType;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.MIUIWidgetUtil;
import com.miui.home.launcher.wallpaper.DesktopWallpaperManager;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public interface MIUIWidgetDeviceAdapter {
    /**
     * Device types missing from this map get no adapter from getDeviceAdapter.
     */
    public static final Map<DeviceType, String> ADAPTERS = MapsKt.mapOf(new Pair(DeviceType.FOLDABLE_DEVICE, "com.miui.home.launcher.widget.device.FoldMIUIWidgetDeviceAdapter"), new Pair(DeviceType.PAD, "com.miui.home.launcher.widget.device.PadMIUIWidgetDeviceAdapter"), new Pair(DeviceType.PHONE, "com.miui.home.launcher.widget.device.PhoneMIUIWidgetDeviceAdapter"));
    public static final String MIUI_WIDGET_LARGE_SCREEN_FLAG = "miuiLargeScreenDevice";

    /**
     * Returns null when MIUI widgets are unsupported or no class name is mapped for the device
     * type. It also returns null when any Exception is thrown while loading, instantiating or
     * initializing the class; the stack trace is printed. A successful result has already had init
     * called with the given activity and wallpaper manager.
     */
    static MIUIWidgetDeviceAdapter getDeviceAdapter(Activity context, DesktopWallpaperManager wallpaperManager) {
        try {
            if (!MIUIWidgetUtil.isMIUIWidgetSupport()) {
                return null;
            }
            String className = (String) ADAPTERS.get(DeviceConfig.getDeviceType());
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            // newInstance needs a no-argument constructor, and the named class must implement this
            // interface or the cast fails into the catch block.
            MIUIWidgetDeviceAdapter adapter = (MIUIWidgetDeviceAdapter) Class.forName(className).newInstance();
            adapter.init(context, wallpaperManager);
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    default void init(Activity context, DesktopWallpaperManager wallpaperManager) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void changeMIUIWidgetEditMode(boolean inEditMode) {
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            launcher.changeMIUIWidgetEditMode(inEditMode);
        }
    }

    default void startActivity(View touchedView, Intent intent, int layout) {
    }

    default void startIntentSender(View touchedView, IntentSender intent, Intent fillInIntent, int layout) {
    }

    default void getSystemService(Object service) {
    }

    static void miuiLargeScreenDevice(Bundle options) {
        // Only devices other than phones get the flag. An existing key is left alone, even if it
        // holds false.
        if (DeviceConfig.getDeviceType() != DeviceType.PHONE && !options.containsKey(MIUI_WIDGET_LARGE_SCREEN_FLAG)) {
            options.putBoolean(MIUI_WIDGET_LARGE_SCREEN_FLAG, true);
        }
    }

    /**
     * On devices other than phones, sets the flag in the widget's stored options and writes them
     * back only when it is not already true. Null options, or a flag already set, are only logged.
     * On phones nothing happens.
     */
    static void updateMIUILargeScreenDeviceOptions(Context context, int appWidgetId) {
        if (!DeviceConfig.isPhone()) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            if (options != null && !options.getBoolean(MIUI_WIDGET_LARGE_SCREEN_FLAG, false)) {
                options.putBoolean(MIUI_WIDGET_LARGE_SCREEN_FLAG, true);
                appWidgetManager.updateAppWidgetOptions(appWidgetId, options);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("updateMIUILargeScreenDeviceOptions ");
                sb.append(options);
                Log.d("MIUIWidgetDeviceAdapter", sb.toString());
            }
        }
    }
}
