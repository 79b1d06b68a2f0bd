package com.miui.home.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/** Gives the launcher's main thread the top scheduling priority for a while (a busy moment ahead). */
public class CPUBooster {
    private static final CPUBooster sInstance = new CPUBooster();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRelease = () -> Process.setThreadPriority(Process.myPid(), Process.THREAD_PRIORITY_DEFAULT);

    public static CPUBooster getInstance() {
        return sInstance;
    }

    /** A later boost extends the earlier one. */
    public void boostCpuToMax(int durationMillis) {
        Process.setThreadPriority(Process.myPid(), Process.THREAD_PRIORITY_URGENT_DISPLAY);
        mHandler.removeCallbacks(mRelease);
        mHandler.postDelayed(mRelease, durationMillis);
    }
}
