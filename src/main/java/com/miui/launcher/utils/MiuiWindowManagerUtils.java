package com.miui.launcher.utils;

import android.graphics.Point;
import android.os.RemoteException;
import android.view.Display;
import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

/**
 * Window manager facts that the SDK hides.
 */
public class MiuiWindowManagerUtils {
    /** The display's size before any size override, or null when the window manager can't say. */
    public static Point getInitialDisplaySize() {
        Point size = new Point();
        try {
            IWindowManager wm = WindowManagerGlobal.getWindowManagerService();
            if (wm == null) {
                return null;
            }
            wm.getInitialDisplaySize(Display.DEFAULT_DISPLAY, size);
            return size;
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }
}
