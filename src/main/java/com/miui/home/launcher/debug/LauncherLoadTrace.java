package com.miui.home.launcher.debug;

import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import com.miui.home.launcher.Launcher;

/**
 * Traces how long the launcher takes from its start to the first frame after its items are
 * bound: an async trace section, and the time in the log.
 */
public class LauncherLoadTrace {
    private static final String TAG = "LauncherLoadTrace";
    private static final String SECTION = "launcher_load";
    private static long sStartTime = -1;

    public static void startLauncher() {
        sStartTime = SystemClock.uptimeMillis();
        Trace.beginAsyncSection(SECTION, 0);
    }

    /** The items are bound: the trace ends once the launcher has drawn them. */
    public static void finishLauncher(Launcher launcher) {
        if (sStartTime < 0) {
            return;
        }
        launcher.getWindow().getDecorView().post(new LauncherLoadTraceFinishRunnable(launcher));
    }

    static void _lambda$finishLauncher$0(Launcher launcher) {
        if (sStartTime < 0) {
            return;
        }
        Trace.endAsyncSection(SECTION, 0);
        Log.i(TAG, launcher.getClass().getSimpleName() + " loaded in " + (SystemClock.uptimeMillis() - sStartTime) + " ms");
        sStartTime = -1;
    }
}
