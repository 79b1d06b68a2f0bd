package com.miui.home.launcher.common;

import android.content.Context;

/**
 * The context whose storage holds the launcher's databases: the device-protected storage, so
 * the home screen can load before the user unlocks.
 */
public class StorageContextGetter {
    public static Context getContext(Context context) {
        return context.isDeviceProtectedStorage() ? context : context.createDeviceProtectedStorageContext();
    }
}
