package com.miui.home.launcher;

/**
 * The kind of device the launcher runs on; it picks layouts and adapters.
 */
public enum DeviceType {
    PHONE,
    PAD,
    FOLDABLE_DEVICE
}
