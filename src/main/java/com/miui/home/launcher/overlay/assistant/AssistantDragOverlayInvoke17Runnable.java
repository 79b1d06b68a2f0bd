/*
 * Defers an overlay invocation driven by a Bundle. It stores the overlay and the Bundle at
 * construction, and run forwards the Bundle to the overlay's handler.
 */
package com.miui.home.launcher.overlay.assistant;

import android.os.Bundle;

public final class AssistantDragOverlayInvoke17Runnable implements Runnable {

    private final AssistantDragOverlay overlay;

    private final Bundle bundle;

    public AssistantDragOverlayInvoke17Runnable(AssistantDragOverlay overlay, Bundle bundle) {
        this.overlay = overlay;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // The Bundle reference is passed as stored, so contents written into it after construction
        // reach the handler.
        overlay._lambda$onOverlayInvoke$17$AssistantDragOverlay(bundle);
    }
}
