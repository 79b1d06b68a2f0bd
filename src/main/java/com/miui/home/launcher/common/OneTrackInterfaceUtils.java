package com.miui.home.launcher.common;

import android.util.Log;

import java.util.Map;

/**
 * Sends the launcher's usage events. This build has no usage-statistics service, so each event
 * goes to the log with its properties, marked with the group it belongs to.
 */
public class OneTrackInterfaceUtils {
    private static final String TAG = "OneTrack";

    private static void track(String group, String eventName, Map<String, ?> params) {
        Log.d(TAG, group + "/" + eventName + " " + params);
    }

    public static void trackEvent(String eventName) {
        track("home", eventName, null);
    }

    public static void trackEvent(String eventName, Map<String, ?> params) {
        track("home", eventName, params);
    }

    public static void trackMiuiWidgetEvent(String eventName, Map<String, ?> params) {
        track("widget", eventName, params);
    }

    public static void trackMiuiWidgetAdvertEvent(String eventName, Map<String, ?> params) {
        track("widget_advert", eventName, params);
    }

    public static void trackMirrorEvent(String eventName, Map<String, ?> params) {
        track("mirror", eventName, params);
    }

    public static void trackOneHandModeEvent(String eventName, Map<String, ?> params) {
        track("one_hand_mode", eventName, params);
    }
}
