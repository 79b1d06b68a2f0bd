/*
 * Runnable that calls _lambda$insertNewScreenIfNeed$6$Workspace on the stored Workspace with the
 * DragObject captured at construction.
 */
package com.miui.home.launcher;

public final class WorkspaceInsertNewScreenRunnable implements Runnable {
    private final Workspace f$0;
    private final DragObject f$1;

    public WorkspaceInsertNewScreenRunnable(Workspace workspace, DragObject dragObject) {
        this.f$0 = workspace;
        this.f$1 = dragObject;
    }

    public final void run() {
        this.f$0._lambda$insertNewScreenIfNeed$6$Workspace(this.f$1);
    }
}
