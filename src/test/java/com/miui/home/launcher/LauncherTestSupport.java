package com.miui.home.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Starts the Launcher for tests of other packages and finds what it shows. */
public class LauncherTestSupport {
    public static ActivityController<Launcher> startAndLoad() throws InterruptedException {
        return WorkspaceLoadTest.startAndLoad();
    }

    /** The first folder on the first screen. */
    public static FolderInfo firstFolder(Launcher launcher) {
        CellLayout screen = launcher.getWorkspace().getCellLayout(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof FolderIcon) {
                return (FolderInfo) screen.getChildAt(i).getTag();
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (10 s at most), for work handed to other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
