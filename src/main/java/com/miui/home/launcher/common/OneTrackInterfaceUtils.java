/*
 * Creates one telemetry tracker per app id on first use and keeps it for the rest of the process.
 * Each track method posts a task to the background thread, and that task records the event with
 * the tracker for its kind of event. The getters are synchronized on the class, so two first calls
 * made at once, from the background thread or elsewhere, still build a single instance. The
 * trackEvent overloads go to the home tracker; each other method has a tracker of its own.
 */
package com.miui.home.launcher.common;

import com.miui.home.launcher.Application;
import com.xiaomi.onetrack.OneTrack;

import java.util.Map;

/**
 * Sends the launcher's usage events to the telemetry SDK, each kind of event under its own app
 * id: the launcher's own, the vendor widgets', their adverts', one-hand mode's and the
 * cross-device relay's. Events are handed over on the background thread.
 */
public class OneTrackInterfaceUtils {
    /**
     * Each id here is passed to the tracker factory by exactly one getter below.
     */
    private static final String APP_ID_HOME = "31000000284";
    private static final String APP_ID_WIDGET = "31000000779";
    private static final String APP_ID_WIDGET_ADVERT = "31000000780";
    private static final String APP_ID_ONE_HAND = "31000000891";
    private static final String APP_ID_MIRROR = "31000000984";
    /**
     * Null until the matching getter's first call; read and written only while holding the class
     * lock.
     */
    private static OneTrack sHome;
    private static OneTrack sWidget;
    private static OneTrack sWidgetAdvert;
    private static OneTrack sOneHand;
    private static OneTrack sMirror;

    public static synchronized OneTrack getHomeTracker() {
        if (sHome == null) {
            sHome = OneTrack.createInstance(Application.getInstance(), APP_ID_HOME);
        }
        return sHome;
    }

    public static synchronized OneTrack getWidgetTracker() {
        if (sWidget == null) {
            sWidget = OneTrack.createInstance(Application.getInstance(), APP_ID_WIDGET);
        }
        return sWidget;
    }

    public static synchronized OneTrack getWidgetAdvertTracker() {
        if (sWidgetAdvert == null) {
            sWidgetAdvert = OneTrack.createInstance(Application.getInstance(), APP_ID_WIDGET_ADVERT);
        }
        return sWidgetAdvert;
    }

    public static synchronized OneTrack getOneHandTracker() {
        if (sOneHand == null) {
            sOneHand = OneTrack.createInstance(Application.getInstance(), APP_ID_ONE_HAND);
        }
        return sOneHand;
    }

    public static synchronized OneTrack getMirrorTracker() {
        if (sMirror == null) {
            sMirror = OneTrack.createInstance(Application.getInstance(), APP_ID_MIRROR);
        }
        return sMirror;
    }

    /**
     * The event goes out with a null parameter map.
     */
    public static void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public static void trackEvent(String eventName, Map<String, Object> params) {
        // Only the map reference is captured, so the tracker sees the map as it stands when the
        // task runs; changes the caller makes after this call can reach it.
        BackgroundThread.post(() -> getHomeTracker().track(eventName, params));
    }

    public static void trackMiuiWidgetEvent(String eventName, Map<String, Object> params) {
        BackgroundThread.post(() -> getWidgetTracker().track(eventName, params));
    }

    public static void trackMiuiWidgetAdvertEvent(String eventName, Map<String, Object> params) {
        BackgroundThread.post(new TrackMiuiWidgetAdvertEventRunnable(eventName, params));
    }

    /**
     * Calls the advert tracker on the calling thread, without posting to the background thread.
     */
    static void _lambda$trackMiuiWidgetAdvertEvent$2(String eventName, Map params) {
        getWidgetAdvertTracker().track(eventName, params);
    }

    public static void trackOneHandModeEvent(String eventName, Map<String, Object> params) {
        BackgroundThread.post(new TrackOneHandModeEventRunnable(eventName, params));
    }

    static void _lambda$trackOneHandModeEvent$3(String eventName, Map params) {
        getOneHandTracker().track(eventName, params);
    }

    public static void trackMirrorEvent(String eventName, Map<String, Object> params) {
        BackgroundThread.post(() -> getMirrorTracker().track(eventName, params));
    }
}
