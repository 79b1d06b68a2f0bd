/*
 * Tracks whether a special foldable device is folded shut, from the platform's device-state
 * callbacks, and answers that through one lazily created, process-wide instance. The flag starts
 * false and stays false wherever the platform reports no device states.
 */
package com.miui.home.recents;

import android.hardware.devicestate.DeviceState;
import android.hardware.devicestate.DeviceStateManager;
import android.util.Log;

import com.miui.home.launcher.Application;

/**
 * Follows whether a special foldable (flip) device is folded shut, from the platform's device
 * states. Where the platform reports none, the device counts as open.
 */
public class SpecialFDeviceGestureHelper {
    private static final String TAG = "SpecialFDeviceGestureHelper";
    private static SpecialFDeviceGestureHelper sInstance;
    private volatile boolean mIsFolded;

    private SpecialFDeviceGestureHelper() {
        try {
            DeviceStateManager manager = Application.getInstance().getSystemService(DeviceStateManager.class);
            if (manager != null) {
                // Runnable::run delivers each state change on whatever thread the manager calls
                // back on; mIsFolded is volatile so other threads see the update.
                manager.registerCallback(Runnable::run, this::onDeviceStateChanged);
            }
        } catch (Throwable t) {
            // Throwable, not just Exception, so a platform lacking the device-state classes leaves
            // the helper working with the device counted open.
            Log.w(TAG, "no device states", t);
        }
    }

    public static synchronized SpecialFDeviceGestureHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SpecialFDeviceGestureHelper();
        }
        return sInstance;
    }

    private void onDeviceStateChanged(DeviceState state) {
        this.mIsFolded = state.hasProperty(DeviceState.PROPERTY_FOLDABLE_HARDWARE_CONFIGURATION_FOLD_IN_CLOSED);
    }

    public boolean isInSFDeviceFoldedMode() {
        return this.mIsFolded;
    }
}
