/*
 * Exposes one step of the drag-to-assistant end sequence as a Function. The MotionEvent captured
 * at construction is fed to the callback, and apply returns whatever that callback method returns.
 */
package com.miui.home.launcher.overlay.assistant;

import android.view.MotionEvent;

import java.util.function.Function;

public final class AssistantDragCallbackEndFunction implements Function {

    private final AssistantDragCallback callback;

    private final MotionEvent event;

    public AssistantDragCallbackEndFunction(AssistantDragCallback callback, MotionEvent event) {
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final Object apply(Object unused) {
        // Only null can pass the cast to Void, since Void has no instances; any other input throws
        // ClassCastException before the callback runs.
        return callback._lambda$onDragToAssistantEnd$4$AssistantDragCallback(event, (Void) unused);
    }
}
