/*
 * Defers adding a picker-chosen widget to a Workspace. It fixes the overlay, the target Workspace,
 * an int index and the ItemInfo at construction, then run passes the workspace, index and info to
 * the overlay's add-widget handler.
 */
package com.miui.home.launcher.overlay.assistant;

import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Workspace;

public final class AssistantDragOverlayPickerAddWidget18Runnable implements Runnable {

    private final AssistantDragOverlay overlay;

    private final Workspace workspace;

    /**
     * The index is copied as a primitive, so it stays as it was at construction even if the
     * workspace changes before run.
     */
    private final int index;

    private final ItemInfo info;

    public AssistantDragOverlayPickerAddWidget18Runnable(AssistantDragOverlay overlay, Workspace workspace,
            int index, ItemInfo info) {
        this.overlay = overlay;
        this.workspace = workspace;
        this.index = index;
        this.info = info;
    }

    @Override
    public final void run() {
        overlay._lambda$onPickerAddWidget$18$AssistantDragOverlay(workspace, index, info);
    }
}
