package com.miui.home.launcher;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The apps the user hid from the launcher, kept in the secure setting "launcher_hide_apps" as
 * "package/class/serial" entries joined by ';'.
 */
public class LauncherHideApp {
    static final String KEY = "launcher_hide_apps";

    public static void addHideApp(ContentResolver resolver, String packageName, String className, long serialNumber) {
        String entry = packageName + "/" + className + "/" + serialNumber;
        String current = Settings.Secure.getString(resolver, KEY);
        if (!TextUtils.isEmpty(current)) {
            for (String saved : current.split(";")) {
                if (saved.equals(entry)) {
                    return;
                }
            }
            entry = current + ";" + entry;
        }
        Settings.Secure.putString(resolver, KEY, entry);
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
