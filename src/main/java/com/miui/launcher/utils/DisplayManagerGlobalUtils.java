package com.miui.launcher.utils;

import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;
import android.view.DisplayInfo;

/** The default display as the process-wide display manager knows it, without a Context. */
public class DisplayManagerGlobalUtils {
    /** The default display's rotation (Surface.ROTATION_*); 0 when it is not known. */
    public static int getRotation() {
        DisplayInfo info = DisplayManagerGlobal.getInstance().getDisplayInfo(Display.DEFAULT_DISPLAY);
        return info == null ? 0 : info.rotation;
    }
}
