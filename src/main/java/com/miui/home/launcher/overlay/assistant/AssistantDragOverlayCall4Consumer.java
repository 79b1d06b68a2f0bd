/*
 * Receives a Bundle as a Consumer and forwards it, together with the overlay and the
 * MaMlWidgetInfo captured at construction, to the overlay's handler.
 */
package com.miui.home.launcher.overlay.assistant;

import android.os.Bundle;

import com.miui.home.launcher.maml.MaMlWidgetInfo;

import java.util.function.Consumer;

public final class AssistantDragOverlayCall4Consumer implements Consumer {

    private final AssistantDragOverlay overlay;

    private final MaMlWidgetInfo info;

    public AssistantDragOverlayCall4Consumer(AssistantDragOverlay overlay, MaMlWidgetInfo info) {
        this.overlay = overlay;
        this.info = info;
    }

    @Override
    public final void accept(Object bundle) {
        // The parameter order is info first, then bundle. A non-Bundle argument throws
        // ClassCastException, while null is passed on unchanged.
        overlay._lambda$onOverlayCall$4$AssistantDragOverlay(info, (Bundle) bundle);
    }
}
