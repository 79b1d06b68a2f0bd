/*
 * Defers an overlay invocation that needs both an ItemInfo and a Bundle. Both references are fixed
 * at construction, and run passes them to the overlay in the order info, then bundle.
 */
package com.miui.home.launcher.overlay.assistant;

import android.os.Bundle;

import com.miui.home.launcher.ItemInfo;

/**
 * Each field is final, so repeated runs always act on the same item and Bundle.
 */
public final class AssistantDragOverlayInvoke9Runnable implements Runnable {

    private final AssistantDragOverlay overlay;

    private final ItemInfo info;

    private final Bundle bundle;

    public AssistantDragOverlayInvoke9Runnable(AssistantDragOverlay overlay, ItemInfo info, Bundle bundle) {
        this.overlay = overlay;
        this.info = info;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        overlay._lambda$onOverlayInvoke$9$AssistantDragOverlay(info, bundle);
    }
}
