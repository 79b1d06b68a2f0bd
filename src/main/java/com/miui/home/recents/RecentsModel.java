package com.miui.home.recents;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * What recents knows of the device, one per process.
 */
public class RecentsModel {
    private static RecentsModel sInstance;
    private final Context mContext;

    private RecentsModel(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized RecentsModel getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RecentsModel(context);
        }
        return sInstance;
    }

    /** The default display, or null when there is none. */
    public Display getDisplay() {
        return this.mContext.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
    }
}
