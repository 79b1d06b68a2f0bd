/*
 * Runs once the folder grid has started scrolling to the located icon: it resets the launcher's
 * recorded scroll offset and schedules the first poll POLL_DELAY ms later on the grid's animation
 * timeline.
 */
package com.miui.home.launcher;

/** Starts the polls of the folder grid (Launcher$19$1$1$1), one per POLL_DELAY ms. */
class Launcher$19$1$1 implements Runnable {
    private static final int POLL_DELAY = 100;
    final Launcher$19$1 this$2;
    final FolderGridView val$folderGrid;

    Launcher$19$1$1(Launcher$19$1 outer, FolderGridView folderGrid) {
        this.this$2 = outer;
        this.val$folderGrid = folderGrid;
    }

    @Override
    public void run() {
        // -1 is the same no-offset value that onFinishHighlightLocatedApp leaves.
        this.this$2.this$1.this$0.mAppLocateFolderScrollOffset = -1;
        this.val$folderGrid.postOnAnimationDelayed(new Launcher$19$1$1$1(this, this.val$folderGrid, POLL_DELAY), POLL_DELAY);
    }
}
