package com.miui.home.launcher.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.miui.home.launcher.Application;

/**
 * The user's choices about downloading MAML widgets over mobile data: never warn again, or don't
 * warn for ten days (waiting for Wi-Fi).
 */
public class WidgetSettingHelper {
    private static final long WAIT_TIME = 10L * 24 * 60 * 60 * 1000;
    private static final WidgetSettingHelper sInstance = new WidgetSettingHelper();

    public static WidgetSettingHelper getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return Application.getInstance().getSharedPreferences("widget_settings", Context.MODE_PRIVATE);
    }

    public void setMamlDownloadNeverWarn() {
        prefs().edit().putBoolean("maml_download_never_warn", true).apply();
    }

    public void setMamlDownloadOnlyWifiWaitTime() {
        prefs().edit().putLong("maml_download_only_wifi_until", System.currentTimeMillis() + WAIT_TIME).apply();
    }

    /** Whether a download over mobile data asks first. */
    public boolean shouldWarnMamlDownload() {
        return !prefs().getBoolean("maml_download_never_warn", false) && System.currentTimeMillis() >= prefs().getLong("maml_download_only_wifi_until", 0);
    }
}
