package com.miui.home.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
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

    /** Puts the finger down on the view and keeps it there until the long press fires (the looper's clock). */
    public static void longPress(Launcher launcher, View view) {
        Rect rect = launcher.getDragLayer().getDescendantRect(view);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
    }

    /** A tap on the view: the finger goes down and up at its centre. */
    public static void tap(Launcher launcher, View view) {
        Rect rect = launcher.getDragLayer().getDescendantRect(view);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
    }
}
