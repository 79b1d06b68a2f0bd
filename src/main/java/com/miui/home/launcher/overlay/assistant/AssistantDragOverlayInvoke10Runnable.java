/*
 * Defers an overlay invocation that needs a Bundle. The Bundle reference is fixed at construction,
 * and run forwards it to the overlay whenever the Runnable is executed.
 */
package com.miui.home.launcher.overlay.assistant;

import android.os.Bundle;

public final class AssistantDragOverlayInvoke10Runnable implements Runnable {

    private final AssistantDragOverlay overlay;

    private final Bundle bundle;

    public AssistantDragOverlayInvoke10Runnable(AssistantDragOverlay overlay, Bundle bundle) {
        this.overlay = overlay;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // The Bundle is the same object that was passed in, so any changes made to it before run
        // happen are visible to the handler.
        overlay._lambda$onOverlayInvoke$10$AssistantDragOverlay(bundle);
    }
}
