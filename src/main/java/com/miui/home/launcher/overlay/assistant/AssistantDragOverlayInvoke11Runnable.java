/*
 * Packages one parameterless overlay-invoke step as a Runnable, so it can be executed later
 * against the AssistantDragOverlay held here.
 */
package com.miui.home.launcher.overlay.assistant;

public final class AssistantDragOverlayInvoke11Runnable implements Runnable {

    private final AssistantDragOverlay overlay;

    public AssistantDragOverlayInvoke11Runnable(AssistantDragOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        overlay._lambda$onOverlayInvoke$11$AssistantDragOverlay();
    }
}
