/*
 * Runnable that calls _lambda$onClose$0$Folder on the Folder given at construction.
 */
package com.miui.home.launcher;

public final class FolderCloseRunnable implements Runnable {
    private final Folder f$0;

    public FolderCloseRunnable(Folder folder) {
        this.f$0 = folder;
    }

    public final void run() {
        this.f$0._lambda$onClose$0$Folder();
    }
}
