package com.miui.home.recents;

/**
 * The folding state of the special (flip) device, as its display listener last saw it.
 */
public class SpecialFDeviceGestureHelper {
    private static final SpecialFDeviceGestureHelper sInstance = new SpecialFDeviceGestureHelper();
    private volatile boolean mInSFDeviceFoldedMode;

    public static SpecialFDeviceGestureHelper getInstance() {
        return sInstance;
    }

    public boolean isInSFDeviceFoldedMode() {
        return mInSFDeviceFoldedMode;
    }

    public void setInSFDeviceFoldedMode(boolean folded) {
        mInSFDeviceFoldedMode = folded;
    }
}
