/*
 * Reads values from the platform's global settings table and logs a warning, then returns the
 * caller's default, when a lookup throws. getBoolean builds on getInt with a default of 0, so a
 * missing or unreadable setting reads as false.
 */
package com.market.sdk.utils;

import android.content.Context;

public class SettingsCompat {
    public static final String SYS_STORAGE_THRESHOLD_MAX_BYTES = "sys_storage_threshold_max_bytes";
    private static final String TAG = "SettingsCompat";

    public static class Global {
        public static boolean getBoolean(Context context, String name) {
            // Any nonzero stored integer counts as true, so 1 and -1 both give true.
            return getInt(context, name, 0) != 0;
        }

        public static int getInt(Context context, String name, int defaultValue) {
            try {
                // The two-argument platform call throws when the setting is absent or not an
                // integer, which the catch turns into defaultValue.
                return android.provider.Settings.Global.getInt(context.getContentResolver(), name);
            } catch (Exception e) {
                Log.w(SettingsCompat.TAG, e.toString());
                return defaultValue;
            }
        }

        public static long getLong(Context context, String name, long defaultValue) {
            try {
                return android.provider.Settings.Global.getLong(context.getContentResolver(), name);
            } catch (Exception e) {
                Log.w(SettingsCompat.TAG, e.toString());
                return defaultValue;
            }
        }

        public static String getString(Context context, String name, String defaultValue) {
            try {
                String value = android.provider.Settings.Global.getString(context.getContentResolver(), name);
                // A stored null is also replaced by defaultValue, not only a thrown lookup.
                return value != null ? value : defaultValue;
            } catch (Exception e) {
                Log.w(SettingsCompat.TAG, e.toString());
                return defaultValue;
            }
        }
    }
}
