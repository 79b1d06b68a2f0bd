/*
 * Drives the edge back gesture stubs with the framework's task manager service replaced by a fake,
 * so each back step a stub sends reaches an app callback that appends a label to sCalls.
 * ShadowTaskManager returns a dynamic proxy whose startBackNavigation hands back navigation info
 * carrying that callback. swipe feeds one stub a row of touch points at a fixed height. The test
 * compares the recorded labels and clears the shared list between the left and right stubs.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityTaskManager;
import android.app.IActivityTaskManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.MotionEvent;
import android.window.BackMotionEvent;
import android.window.BackNavigationInfo;
import android.window.IOnBackInvokedCallback;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackGestureTest.ShadowTaskManager.class)
public class BackGestureTest {
    /**
     * Static so the shadow's callback and the test read the same list; it is cleared only between
     * the two swipes, not before the first one.
     */
    static final List<String> sCalls = new ArrayList<>();

    /** The framework's side of a back navigation: the focused app's callback records each step. */
    @Implements(ActivityTaskManager.class)
    public static class ShadowTaskManager {
        @Implementation
        protected static IActivityTaskManager getService() {
            IOnBackInvokedCallback callback = new IOnBackInvokedCallback.Stub() {
                public void onBackStarted(BackMotionEvent e) { sCalls.add("started"); }
                // Progress is scaled by ten and rounded, so 1.0 records "progress 10" and any
                // value from 0.75 up to just under 0.85 records "progress 8".
                public void onBackProgressed(BackMotionEvent e) { sCalls.add("progress " + Math.round(e.getProgress() * 10)); }
                public void onBackCancelled() { sCalls.add("cancelled"); }
                public void onBackInvoked() { sCalls.add("invoked"); }
                // Accepted but not recorded, so it never shows up in sCalls.
                public void setTriggerBack(boolean triggerBack) { }
            };
            // Each call builds a fresh callback and proxy; startBackNavigation and
            // getActivityClientController get real answers, and every other method answers null.
            return (IActivityTaskManager) Proxy.newProxyInstance(IActivityTaskManager.class.getClassLoader(), new Class[]{IActivityTaskManager.class},
                    (proxy, method, args) -> method.getName().equals("startBackNavigation")
                            ? new BackNavigationInfo.Builder().setOnBackInvokedCallback(callback).build()
                            : method.getName().equals("getActivityClientController") ? inert(android.app.IActivityClientController.class) : null);
        }

        /** A framework service that answers nothing (the Launcher's window asks it on start). */
        private static Object inert(Class<?> type) {
            // Boolean methods answer false, int methods answer 0 and every other method answers
            // null.
            return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) ->
                    method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        }
    }

    private static void swipe(GestureStubView stub, float... xs) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first point is a down, the last is an up and the rest are moves, so 0, 40, 200,
            // 200 gives a down, two moves and an up, each 16 ms apart at y 1000.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            stub.onTouchEvent(MotionEvent.obtain(t, t + i * 16, action, xs[i], 1000, 0));
        }
    }

    @Test
    public void edgeSwipeInvokesBackAndShortSwipeCancels() {
        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The left stub is looked up only after the looper has idled, so the Launcher's start has
        // already set it up; it must be visible for the swipe to count.
        GestureStubView left = Application.getInstance().getRecentsImpl().getGestureStubView(GestureStubView.GESTURE_STUB_LEFT);
        assertEquals(View.VISIBLE, left.getVisibility());
        swipe(left, 0, 40, 200, 200);
        assertEquals(List.of("started", "progress 10", "invoked"), sCalls);

        sCalls.clear();
        // The right stub is built here directly instead of being looked up, and it sends its steps
        // to the same shadowed service.
        GestureStubView right = new GestureStubView(RuntimeEnvironment.getApplication(), GestureStubView.GESTURE_STUB_RIGHT);
        // Moves 50 px in from the right edge, far less than the left swipe's 200 px, and is
        // expected to end in "cancelled" instead of "invoked".
        swipe(right, 1080, 1050, 1030, 1030);
        assertEquals(List.of("started", "progress 8", "cancelled"), sCalls);
    }
}
