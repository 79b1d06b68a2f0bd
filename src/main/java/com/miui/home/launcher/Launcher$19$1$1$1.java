package com.miui.home.launcher;

import android.view.View;

class Launcher$19$1$1$1 implements Runnable {
    final Launcher$19$1$1 outer;
    final int val$delay;
    final FolderGridView val$folderGrid;

    Launcher$19$1$1$1(final Launcher$19$1$1 outer, final FolderGridView val$folderGrid, final int val$delay) {
        this.outer = outer;
        this.val$folderGrid = val$folderGrid;
        this.val$delay = val$delay;
    }

    @Override
    public void run() {
        final View viewWithTag = this.val$folderGrid.findViewWithTag(this.outer.this$2.this$1.val$targetInfo);
        final int computeVerticalScrollOffset = this.val$folderGrid.computeVerticalScrollOffset();
        // Highlights only when the grid's offset equals the one stored on the last run, so it has
        // not moved for one delay. Example: 120 stored, 120 read now, so highlight; 120 stored,
        // 300 read, so store 300 and poll again.
        if (viewWithTag != null && this.outer.this$2.this$1.this$0.mAppLocateFolderScrollOffset == computeVerticalScrollOffset) {
            this.outer.this$2.this$1.this$0.mDragLayer.highlightLocatedApp((ShortcutIcon) viewWithTag, false);
        } else if (!this.outer.this$2.this$1.this$0.isFolderShowing()) {
            this.outer.this$2.this$1.this$0.onFinishHighlightLocatedApp();
        } else {
            // Keep polling until the folder grid stops scrolling
            this.outer.this$2.this$1.this$0.mAppLocateFolderScrollOffset = computeVerticalScrollOffset;
            this.val$folderGrid.postOnAnimationDelayed(this, this.val$delay);
        }
    }
}
