package com.miui.home.recents;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.miui.home.library.utils.LooperExecutor;

/**
 * The service the system UI binds for gestures. Gesture animations run on its own thread
 * (GESTURE_EXECUTOR), the rest on the main thread.
 */
public class TouchInteractionService extends Service {
    public static final LooperExecutor MAIN_THREAD_EXECUTOR = new LooperExecutor(Looper.getMainLooper());
    public static final LooperExecutor GESTURE_EXECUTOR = new LooperExecutor(startGestureThread());

    private static Looper startGestureThread() {
        HandlerThread thread = new HandlerThread("gesture-thread", Process.THREAD_PRIORITY_DISPLAY);
        thread.start();
        return thread.getLooper();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
