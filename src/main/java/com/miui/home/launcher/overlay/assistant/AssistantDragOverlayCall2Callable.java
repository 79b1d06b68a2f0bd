/*
 * Wraps an AssistantDragOverlay so that its overlay-call work can run as a Callable and return a
 * value to whoever calls call().
 */
package com.miui.home.launcher.overlay.assistant;

import java.util.concurrent.Callable;

public final class AssistantDragOverlayCall2Callable implements Callable {

    private final AssistantDragOverlay overlay;

    public AssistantDragOverlayCall2Callable(AssistantDragOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final Object call() throws Exception {
        // Nothing is caught here, so any exception from the overlay method propagates out of
        // call().
        return overlay._lambda$onOverlayCall$2$AssistantDragOverlay();
    }
}
