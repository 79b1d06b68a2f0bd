/*
 * Runnable that passes the stored TransferObserver to the static
 * SearchBarTransferLayout.TransferObserver._lambda$PdF6K9IZx3lPuIvQlJsv7kTxs7U.
 */
package com.miui.home.launcher;

public final class TransferObserverRunnable implements Runnable {
    private final SearchBarTransferLayout.TransferObserver f$0;

    public TransferObserverRunnable(SearchBarTransferLayout.TransferObserver transferObserver) {
        this.f$0 = transferObserver;
    }

    public final void run() {
        SearchBarTransferLayout.TransferObserver._lambda$PdF6K9IZx3lPuIvQlJsv7kTxs7U(this.f$0);
    }
}
