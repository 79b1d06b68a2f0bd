/*
 * Runnable that passes the stored SearchBarTransferLayout to the static
 * SearchBarTransferLayout.TransferObserver.TransferClickListener._lambda$VGvfZB_KscH83U1deL7WcQDRXrc.
 */
package com.miui.home.launcher;

public final class TransferClickListenerRunnable implements Runnable {
    private final SearchBarTransferLayout f$0;

    public TransferClickListenerRunnable(SearchBarTransferLayout searchBarTransferLayout) {
        this.f$0 = searchBarTransferLayout;
    }

    public final void run() {
        SearchBarTransferLayout.TransferObserver.TransferClickListener._lambda$VGvfZB_KscH83U1deL7WcQDRXrc(this.f$0);
    }
}
