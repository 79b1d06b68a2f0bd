/*
 * Sends named UI events, such as hot-item, branch-search, drawer, store-click and switch events,
 * to Firebase Analytics through static state shared by every caller. initSdk must run first: it
 * sets up Firebase only when the region is "IN" in any letter case and Build.IS_MMETMA_LAUNCHER is
 * true, and on that path it also installs MiuiUnCaughtExceptionHandler as the crash handler. Until
 * then, or if those checks fail, sFirebaseAnalytics stays null and the track methods send nothing.
 * openCustomDataReport is a global switch checked before each event.
 */
package com.miui.privacy.track;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.miui.privacy.firebase.MiuiUnCaughtExceptionHandler;

import miuix.os.Build;

public class SensorsAnalyticsCollector {
    /**
     * Starts true, so events are sent as soon as Firebase is set up unless
     * setOpenCustomDataReport(false) is called.
     */
    private static boolean openCustomDataReport = true;
    /**
     * Raised only by trackBranchSearchResultClick and zeroed by resetClickSearchResultCount.
     */
    private static int clickSearchResultCount = 0;

    private static FirebaseAnalytics sFirebaseAnalytics;

    private static void initFirebaseSdk(Context context) {
        if (Build.IS_MMETMA_LAUNCHER) {
            sFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Constructing the handler already makes it the default and records the previous
            // default as its fallback.
            MiuiUnCaughtExceptionHandler handler = new MiuiUnCaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    public static void initSdk(Context context, String region) {
        // A null region throws NullPointerException here; "in" or "In" pass, since the value is
        // upper-cased before the compare.
        if (!TextUtils.equals(region.toUpperCase(), "IN")) {
            return;
        }
        initFirebaseSdk(context);
    }

    public static void resetClickSearchResultCount() {
        clickSearchResultCount = 0;
    }

    /**
     * Before Firebase is set up this does nothing, and the requested state is not kept for later.
     */
    public static void setAnalyticsCollectionEnabled(boolean enabled) {
        if (sFirebaseAnalytics != null) {
            sFirebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
        }
    }

    public static void setOpenCustomDataReport(boolean openCustomDataReport) {
        SensorsAnalyticsCollector.openCustomDataReport = openCustomDataReport;
    }

    public static void trackBranchHotItemClick(int content) {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            Bundle param = new Bundle();
            param.putInt("location", content);
            sFirebaseAnalytics.logEvent("Click_Hotitem", param);
        }
    }

    public static void trackBranchHotItemShow(int content) {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            Bundle param = new Bundle();
            param.putInt("location", content);
            sFirebaseAnalytics.logEvent("Show_Hotitem", param);
        }
    }

    public static void trackBranchSearchGuideClose() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Branch_Search_Guide_Close", null);
        }
    }

    public static void trackBranchSearchGuideOpen() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Branch_Search_Guide_Open", null);
        }
    }

    public static void trackBranchSearchGuideShow() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Branch_Search_Guide_Show", null);
        }
    }

    /**
     * The counter rises whenever reporting is on, even if Firebase was never set up; only the
     * event itself needs sFirebaseAnalytics.
     */
    public static void trackBranchSearchResultClick(int keyword) {
        if (openCustomDataReport) {
            clickSearchResultCount++;
            if (sFirebaseAnalytics != null) {
                Bundle param = new Bundle();
                param.putInt("type", keyword);
                sFirebaseAnalytics.logEvent("Click_Branch_Search_Result", param);
            }
        }
    }

    /**
     * Logs with an empty Bundle rather than null, so this event carries no parameters.
     */
    public static void trackBranchSearchResultShow() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            Bundle param = new Bundle();
            sFirebaseAnalytics.logEvent("Show_Branch_Result", param);
        }
    }

    public static void trackBranchTermServiceAlertOk() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Branch_TS_Alert_OK", null);
        }
    }

    public static void trackEnterDrawer() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Enter_Drawer", null);
        }
    }

    public static void trackGetappsClick() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Click_Getapps", null);
        }
    }

    /**
     * Routes a store package name to its click event; any other package, or null, logs nothing.
     */
    public static void trackGpOrGetApps(String packageName) {
        if (TextUtils.equals("com.android.vending", packageName)) {
            trackPlayStoreClick();
        } else if (TextUtils.equals("com.xiaomi.mipicks", packageName)) {
            trackGetappsClick();
        }
    }

    public static void trackLocalAppsClick(int position) {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            Bundle param = new Bundle();
            param.putInt("location", position);
            sFirebaseAnalytics.logEvent("Local_Apps_Click", param);
        }
    }

    public static void trackNewFeatureTagShow() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("New_Feature_Tag_Show", null);
        }
    }

    public static void trackPlayStoreClick() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Click_Play_Store", null);
        }
    }

    public static void trackRecommendApp() {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent("Sug_App_Imp", null);
        }
    }

    public static void trackSwitchState(boolean switchState) {
        if (openCustomDataReport && sFirebaseAnalytics != null) {
            Bundle param = new Bundle();
            // The boolean is sent as an int: true gives 1, false gives 0.
            param.putInt("type", switchState ? 1 : 0);
            sFirebaseAnalytics.logEvent("Set_Switch", param);
        }
    }
}
