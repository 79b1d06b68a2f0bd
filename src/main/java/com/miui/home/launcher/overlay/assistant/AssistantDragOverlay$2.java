/*
 * Drag source for drags the assistant starts: when the drag of its own item ends, it tells the
 * overlay's pending drop task whether any drop target took the item. For drags from the picker it
 * also passes the finished drag to the overlay so the placed view can be found.
 */
package com.miui.home.launcher.overlay.assistant;

import android.util.Log;

import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.DropTarget;
import com.miui.home.launcher.ItemInfo;

class AssistantDragOverlay$2 extends AssistantDragSource {
    final AssistantDragOverlay overlay;

    final ItemInfo itemInfo;

    final String source;

    AssistantDragOverlay$2(AssistantDragOverlay overlay, String dragSource, boolean dropToAssistantDisabled, ItemInfo itemInfo, String source) {
        super(dragSource, dropToAssistantDisabled);
        this.overlay = overlay;
        this.itemInfo = itemInfo;
        this.source = source;
    }

    @Override
    public void onDragCompleted(DropTarget target, DragObject d) {
        // Completions for any other dragged item are ignored, so they neither resolve the drop
        // task nor trigger placement handling.
        if (d.getDragInfo() != this.itemInfo) {
            return;
        }
        AssistantDragOverlay.BlockingTask<Boolean> task = this.overlay.mDropTask;
        if (task != null) {
            task.setResult(target != null);
        } else {
            Log.e("AssistantDragOverlay", "mDropTask is null");
        }
        if ("picker".equals(this.source)) {
            this.overlay.onDragComplete(d);
        }
    }
}
