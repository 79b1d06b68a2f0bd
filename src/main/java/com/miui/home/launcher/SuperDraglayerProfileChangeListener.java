/*
 * Adapts OnDeviceProfileChangeListener to the stored SuperDraglayer's own onDeviceProfileChanged,
 * passing each DeviceProfile straight through.
 */
package com.miui.home.launcher;

public final class SuperDraglayerProfileChangeListener implements OnDeviceProfileChangeListener {
    private final SuperDraglayer f$0;

    public SuperDraglayerProfileChangeListener(SuperDraglayer superDraglayer) {
        this.f$0 = superDraglayer;
    }

    public final void onDeviceProfileChanged(DeviceProfile deviceProfile) {
        this.f$0.onDeviceProfileChanged(deviceProfile);
    }
}
