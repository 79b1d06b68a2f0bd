/*
 * Stateless MainThreadInitializedObject.ObjectProvider whose get returns whatever
 * DeviceConfig._lambda$static$0 produces for the given Context.
 */
package com.miui.home.launcher;

import android.content.Context;

import com.miui.home.launcher.util.MainThreadInitializedObject;

public final class DeviceConfigObjectProvider implements MainThreadInitializedObject.ObjectProvider {
    /**
     * The class holds no fields, so one shared instance serves every caller, and the private
     * constructor prevents others from being made.
     */
    public static final DeviceConfigObjectProvider INSTANCE = new DeviceConfigObjectProvider();

    private DeviceConfigObjectProvider() {
    }

    public final Object get(Context context) {
        return DeviceConfig._lambda$static$0(context);
    }
}
