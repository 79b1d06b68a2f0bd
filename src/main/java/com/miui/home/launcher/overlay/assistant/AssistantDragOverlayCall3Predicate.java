/*
 * Filters MaMlWidgetInfo candidates against one reference info fixed at construction. It delegates
 * to a static AssistantDragOverlay method, so no overlay instance is needed.
 */
package com.miui.home.launcher.overlay.assistant;

import com.miui.home.launcher.maml.MaMlWidgetInfo;

import java.util.function.Predicate;

public final class AssistantDragOverlayCall3Predicate implements Predicate {

    private final MaMlWidgetInfo info;

    public AssistantDragOverlayCall3Predicate(MaMlWidgetInfo info) {
        this.info = info;
    }

    @Override
    public final boolean test(Object widgetInfo) {
        // An element that is not a MaMlWidgetInfo throws ClassCastException rather than simply
        // testing false.
        return AssistantDragOverlay._lambda$onOverlayCall$3(info, (MaMlWidgetInfo) widgetInfo);
    }
}
