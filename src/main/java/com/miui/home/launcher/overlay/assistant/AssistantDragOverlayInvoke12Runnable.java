/*
 * Defers an overlay invocation carrying a boolean. The flag's value is fixed when the Runnable is
 * created, and run hands it to the overlay.
 */
package com.miui.home.launcher.overlay.assistant;

public final class AssistantDragOverlayInvoke12Runnable implements Runnable {

    private final AssistantDragOverlay overlay;

    /**
     * This is a primitive copy, so later changes to the caller's variable do not affect what run
     * passes.
     */
    private final boolean flag;

    public AssistantDragOverlayInvoke12Runnable(AssistantDragOverlay overlay, boolean flag) {
        this.overlay = overlay;
        this.flag = flag;
    }

    @Override
    public final void run() {
        overlay._lambda$onOverlayInvoke$12$AssistantDragOverlay(flag);
    }
}
