package com.miui.launcher.utils;

import android.os.Process;
import android.view.View;

/**
 * Speeds up the drawing of a view for a moment: the thread that draws it (the one calling) runs
 * at the display's priority until the next frame starts, then at its own again.
 */
public class BoostHelper {
    private static final BoostHelper sInstance = new BoostHelper();

    public static BoostHelper getInstance() {
        return sInstance;
    }

    /** keep: the thread stays at the display's priority instead of going back at the next frame. */
    public void boost(View view, boolean keep) {
        if (view == null) {
            return;
        }
        final int tid = Process.myTid();
        final int priority = Process.getThreadPriority(tid);
        Process.setThreadPriority(tid, Process.THREAD_PRIORITY_DISPLAY);
        if (!keep) {
            view.postOnAnimation(() -> Process.setThreadPriority(tid, priority));
        }
    }
}
