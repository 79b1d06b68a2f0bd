/*
 * Delivers the drag-to-screen outcome as a Consumer. It fixes the callback, the DragObject and the
 * MotionEvent when built, then on accept hands all three plus the received Boolean to the
 * callback's screen handler.
 */
package com.miui.home.launcher.overlay.assistant;

import android.view.MotionEvent;

import com.miui.home.launcher.DragObject;

import java.util.function.Consumer;

public final class AssistantDragCallbackScreenConsumer implements Consumer {

    private final AssistantDragCallback callback;

    private final DragObject dragObject;

    private final MotionEvent event;

    public AssistantDragCallbackScreenConsumer(AssistantDragCallback callback, DragObject dragObject,
            MotionEvent event) {
        this.callback = callback;
        this.dragObject = dragObject;
        this.event = event;
    }

    @Override
    public final void accept(Object result) {
        // The argument order is dragObject, event, result; the handler receives the same objects
        // captured at construction, not copies.
        callback._lambda$onDragToAssistantScreen$1$AssistantDragCallback(dragObject, event, (Boolean) result);
    }
}
