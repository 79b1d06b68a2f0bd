package com.miui.home.launcher.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

/**
 * The main thread's handler and one background looper for small jobs off the main thread.
 */
public class UiThreadHelper {
    private static Handler sHandler;
    private static HandlerThread sBackgroundThread;

    public static synchronized Handler getHandler(Context context) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static synchronized Looper getBackgroundLooper() {
        if (sBackgroundThread == null) {
            sBackgroundThread = new HandlerThread("UiThreadHelper");
            sBackgroundThread.start();
        }
        return sBackgroundThread.getLooper();
    }

    /** Hides the soft keyboard of the window, posted so the caller's click returns first. */
    public static void hideKeyboardAsync(Context context, IBinder token) {
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        getHandler(context).post(() -> imm.hideSoftInputFromWindow(token, 0));
    }
}
