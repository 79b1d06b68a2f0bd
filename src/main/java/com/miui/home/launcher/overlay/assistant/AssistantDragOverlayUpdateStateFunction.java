/*
 * Exposes the overlay's state-update step as a Function. Apply ignores meaningful input and
 * returns the overlay method's result.
 */
package com.miui.home.launcher.overlay.assistant;

import java.util.function.Function;

public final class AssistantDragOverlayUpdateStateFunction implements Function {

    private final AssistantDragOverlay overlay;

    public AssistantDragOverlayUpdateStateFunction(AssistantDragOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final Object apply(Object unused) {
        // Only null survives the cast to Void; any real object throws ClassCastException.
        return overlay._lambda$updateOverlayState$0$AssistantDragOverlay((Void) unused);
    }
}
