/*
 * Runnable that passes the stored CellLayout to the static Workspace._lambda$onDragCompleted$5.
 */
package com.miui.home.launcher;

public final class WorkspaceCellLayoutRunnable implements Runnable {
    private final CellLayout f$0;

    public WorkspaceCellLayoutRunnable(CellLayout cellLayout) {
        this.f$0 = cellLayout;
    }

    public final void run() {
        Workspace._lambda$onDragCompleted$5(this.f$0);
    }
}
