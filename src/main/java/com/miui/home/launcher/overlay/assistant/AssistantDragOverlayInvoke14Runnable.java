/*
 * Packages a second parameterless overlay-invoke step as a Runnable. Each run calls the held
 * AssistantDragOverlay once more, with nothing cached between runs.
 */
package com.miui.home.launcher.overlay.assistant;

public final class AssistantDragOverlayInvoke14Runnable implements Runnable {

    private final AssistantDragOverlay overlay;

    public AssistantDragOverlayInvoke14Runnable(AssistantDragOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        overlay._lambda$onOverlayInvoke$14$AssistantDragOverlay();
    }
}
