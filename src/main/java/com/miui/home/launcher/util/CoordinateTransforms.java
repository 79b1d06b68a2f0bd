package com.miui.home.launcher.util;

import android.graphics.Rect;

import com.miui.home.launcher.DeviceConfig;

/**
 * Moves rectangles between the coordinates of two display rotations.
 */
public class CoordinateTransforms {
    /**
     * Turns the rect, given in the coordinates of rotation "from", into those of rotation "to"
     * (rotations 0..3 in quarter turns), in place, and returns it. The display is portrait in
     * rotation 0: device min size wide, max size high.
     */
    public static Rect transformCoordinate(int from, int to, Rect rect) {
        int turns = ((to - from) % 4 + 4) % 4;
        boolean fromLandscape = (from & 1) == 1;
        int frameWidth = fromLandscape ? DeviceConfig.getDeviceMaxSize() : DeviceConfig.getDeviceMinSize();
        int frameHeight = fromLandscape ? DeviceConfig.getDeviceMinSize() : DeviceConfig.getDeviceMaxSize();
        for (int i = 0; i < turns; i++) {
            // One quarter turn: a point (x, y) in a frame W x H goes to (H - y, x) in a frame H x W.
            rect.set(frameHeight - rect.bottom, rect.left, frameHeight - rect.top, rect.right);
            int t = frameWidth;
            frameWidth = frameHeight;
            frameHeight = t;
        }
        return rect;
    }
}
