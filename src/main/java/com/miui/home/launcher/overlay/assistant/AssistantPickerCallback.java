package com.miui.home.launcher.overlay.assistant;

import android.view.MotionEvent;

import com.miui.home.launcher.Launcher;

/**
 * Hands the touches of the assistant's widget picker on to the launcher, where a widget picked
 * up in it is dragged.
 */
public class AssistantPickerCallback {
    public static final AssistantPickerCallback INSTANCE = new AssistantPickerCallback();

    private AssistantPickerCallback() {
    }

    public void deliverTouchEvent(Launcher launcher, MotionEvent ev) {
        launcher.runOnUiThread(() -> launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(ev)));
    }
}
