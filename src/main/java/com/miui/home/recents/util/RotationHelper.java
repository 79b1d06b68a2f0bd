package com.miui.home.recents.util;

/**
 * Facts about display rotations (0..3 quarter turns).
 */
public class RotationHelper {
    public static boolean isLandscapeRotation(int rotation) {
        return rotation == 1 || rotation == 3;
    }
}
