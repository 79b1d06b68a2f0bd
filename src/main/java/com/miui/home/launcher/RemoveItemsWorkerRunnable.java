/*
 * Runnable that calls _lambda$run$0$UninstallDialog$RemoveItemsWorker on the
 * UninstallDialog.RemoveItemsWorker given at construction.
 */
package com.miui.home.launcher;

public final class RemoveItemsWorkerRunnable implements Runnable {
    private final UninstallDialog.RemoveItemsWorker f$0;

    public RemoveItemsWorkerRunnable(UninstallDialog.RemoveItemsWorker removeItemsWorker) {
        this.f$0 = removeItemsWorker;
    }

    public final void run() {
        this.f$0._lambda$run$0$UninstallDialog$RemoveItemsWorker();
    }
}
