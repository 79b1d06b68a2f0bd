/*
 * Turns the end of a drag into a Consumer callback. It keeps an AssistantDragCallback and a
 * DragObject given at construction, and on accept passes the DragObject and the incoming result to
 * the callback's drag-end handler.
 */
package com.miui.home.launcher.overlay.assistant;

import com.miui.home.launcher.DragObject;

import java.util.function.Consumer;

public final class AssistantDragCallbackEndConsumer implements Consumer {

    private final AssistantDragCallback callback;

    private final DragObject dragObject;

    public AssistantDragCallbackEndConsumer(AssistantDragCallback callback, DragObject dragObject) {
        this.callback = callback;
        this.dragObject = dragObject;
    }

    @Override
    public final void accept(Object result) {
        // The result is cast to Boolean, so a non-Boolean value throws ClassCastException here,
        // while null passes through to the handler.
        callback._lambda$onDragToAssistantEnd$5$AssistantDragCallback(dragObject, (Boolean) result);
    }
}
