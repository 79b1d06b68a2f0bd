/*
 * Tells whether a Surface rotation value is a sideways (90 or 270) turn.
 */
package com.miui.home.recents.util;

import android.view.Surface;

public class RotationHelper {
    public static boolean isLandscapeRotation(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
