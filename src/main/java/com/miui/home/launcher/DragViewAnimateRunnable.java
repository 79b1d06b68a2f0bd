/*
 * Runnable that calls _lambda$animateToTarget$5$DragView on the DragView given at construction.
 */
package com.miui.home.launcher;

public final class DragViewAnimateRunnable implements Runnable {
    private final DragView f$0;

    public DragViewAnimateRunnable(DragView dragView) {
        this.f$0 = dragView;
    }

    public final void run() {
        this.f$0._lambda$animateToTarget$5$DragView();
    }
}
