package com.miui.home.launcher.util;

import android.os.Process;
import android.view.View;

/**
 * Raises the main thread (which also hands frames to the render thread) to display priority for
 * a while; the level (1..10) says how far above display priority.
 */
public class BoostRtHelper {
    private static final BoostRtHelper sInstance = new BoostRtHelper();
    private final Runnable mRelease = () -> Process.setThreadPriority(Process.myPid(), Process.THREAD_PRIORITY_DEFAULT);

    public static BoostRtHelper getInstance() {
        return sInstance;
    }

    public void boostMainThreadAndRenderThread(int durationMillis, View rootView, int level) {
        if (rootView == null) {
            return;
        }
        int priority = Math.max(Process.THREAD_PRIORITY_URGENT_DISPLAY, Process.THREAD_PRIORITY_DISPLAY - Math.max(0, level));
        Process.setThreadPriority(Process.myPid(), priority);
        rootView.removeCallbacks(mRelease);
        rootView.postDelayed(mRelease, durationMillis);
    }
}
