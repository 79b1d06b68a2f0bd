package com.miui.home.recents;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.android.systemui.shared.recents.ISystemUiProxy;
import com.miui.home.library.utils.LooperExecutor;

/**
 * The service the system UI binds for gestures. Gesture animations run on its own thread
 * (GESTURE_EXECUTOR), the rest on the main thread. The system UI's proxy comes with the bind
 * intent ("extra_sysui_proxy") and is kept by SystemUiProxyWrapper; the service answers with its
 * own binder, through which the system UI tells its state flags.
 */
public class TouchInteractionService extends Service {
    public static final String KEY_EXTRA_SYSUI_PROXY = "extra_sysui_proxy";
    public static final LooperExecutor MAIN_THREAD_EXECUTOR = new LooperExecutor(Looper.getMainLooper());
    public static final LooperExecutor GESTURE_EXECUTOR = new LooperExecutor(startGestureThread());
    /** The system UI's state flags as it last told them. */
    volatile int mSystemUiStateFlags;
    OverviewCommandHelper mOverviewCommandHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mOverviewCommandHelper = new OverviewCommandHelper(this);
    }

    private static Looper startGestureThread() {
        HandlerThread thread = new HandlerThread("gesture-thread", Process.THREAD_PRIORITY_DISPLAY);
        thread.start();
        return thread.getLooper();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            SystemUiProxyWrapper.INSTANCE.get(this).setProxy(ISystemUiProxy.Stub.asInterface(extras.getBinder(KEY_EXTRA_SYSUI_PROXY)));
        }
        return new TouchInteractionService$1(this);
    }
}
