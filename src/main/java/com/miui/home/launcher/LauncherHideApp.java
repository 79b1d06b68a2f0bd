package com.miui.home.launcher;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The apps the user hid from the home screen and the drawer. Each is kept as
 * "package/class#userSerial" in one system setting, so every process of the launcher sees the
 * same set.
 */
public class LauncherHideApp {
    static final String KEY_HIDE_APPS = "launcher_hide_apps";
    private static final String SEPARATOR = ",";

    private static String makeKey(String packageName, String className, long userSerial) {
        return packageName + "/" + className + "#" + userSerial;
    }

    private static Set<String> getHideApps(ContentResolver resolver) {
        Set<String> apps = new LinkedHashSet<>();
        String value = Settings.System.getString(resolver, KEY_HIDE_APPS);
        if (!TextUtils.isEmpty(value)) {
            for (String app : value.split(SEPARATOR)) {
                if (!app.isEmpty()) {
                    apps.add(app);
                }
            }
        }
        return apps;
    }

    private static boolean putHideApps(ContentResolver resolver, Set<String> apps) {
        return Settings.System.putString(resolver, KEY_HIDE_APPS, TextUtils.join(SEPARATOR, apps));
    }

    public static synchronized boolean addHideApp(ContentResolver resolver, String packageName, String className, long userSerial) {
        Set<String> apps = getHideApps(resolver);
        apps.add(makeKey(packageName, className, userSerial));
        return putHideApps(resolver, apps);
    }

    /** Shows the app again; false when it was not hidden or the setting could not be written. */
    public static synchronized boolean removeHideApp(ContentResolver resolver, String packageName, String className, long userSerial) {
        Set<String> apps = getHideApps(resolver);
        return apps.remove(makeKey(packageName, className, userSerial)) && putHideApps(resolver, apps);
    }

    public static boolean isHideApp(ContentResolver resolver, String packageName, String className, long userSerial) {
        return getHideApps(resolver).contains(makeKey(packageName, className, userSerial));
    }

    /** Takes the hidden app's notifications off the shade. */
    public static void closeHiddenAppNotifications(ShortcutInfo shortcutInfo, Context context) {
        try {
            NotificationManager.getService().cancelAllNotifications(shortcutInfo.getPackageName(), shortcutInfo.getUserId());
        } catch (RemoteException e) {
            Log.w("LauncherHideApp", "cannot close notifications of " + shortcutInfo.getPackageName(), e);
        }
    }
}
