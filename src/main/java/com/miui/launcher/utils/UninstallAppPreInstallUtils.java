package com.miui.launcher.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Set;

/**
 * The preinstalled apps the user may remove, as the system's removable-apk list names them (one
 * package per line; the list's path is the system property ro.miui.removable_apk_list).
 */
public class UninstallAppPreInstallUtils {
    private static final String TAG = "UninstallAppPreInstall";
    private static final Set<String> sRemovableApks = new HashSet<>();

    public static synchronized void readRemovableApkInfo() {
        sRemovableApks.clear();
        String path = SystemProperties.get("ro.miui.removable_apk_list", "");
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    sRemovableApks.add(line);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "read removable apk list failed", e);
        }
    }

    public static synchronized boolean isPreInstallApp(String packageName) {
        return sRemovableApks.contains(packageName);
    }
}
