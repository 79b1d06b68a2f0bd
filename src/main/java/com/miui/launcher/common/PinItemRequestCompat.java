package com.miui.launcher.common;

import android.content.pm.LauncherApps;

/**
 * A shortcut or widget pin request handed to the launcher by the system.
 */
public class PinItemRequestCompat {
    private final LauncherApps.PinItemRequest mRequest;

    public PinItemRequestCompat(LauncherApps.PinItemRequest request) {
        mRequest = request;
    }

    /** Tells the system the item was placed; false when the request is no longer valid. */
    public boolean accept() {
        return mRequest.isValid() && mRequest.accept();
    }
}
