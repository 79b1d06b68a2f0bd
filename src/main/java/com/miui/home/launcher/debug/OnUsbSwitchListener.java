package com.miui.home.launcher.debug;

import android.content.Context;

/**
 * Told when USB debugging is switched on or off, and when the launcher stops listening.
 */
public interface OnUsbSwitchListener {
    void onUsbSwitchOn(Context context);

    void onUsbSwitchOff(Context context);

    void onCancelListener(Context context);
}
