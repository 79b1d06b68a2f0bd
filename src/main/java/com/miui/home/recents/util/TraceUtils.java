package com.miui.home.recents.util;

import android.os.Trace;

import java.util.concurrent.Executor;

/** Systrace sections, also begun from another thread (through its executor). */
public class TraceUtils {
    public static void beginSectionInternal(String name) {
        Trace.beginSection(name);
    }

    /** Begins the section on the executor's thread (which must end it). */
    public static void beginSection(Executor executor, String name) {
        executor.execute(new BeginSectionRunnable(name));
    }

    public static void endSection() {
        Trace.endSection();
    }
}
