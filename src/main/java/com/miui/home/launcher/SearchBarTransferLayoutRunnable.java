/*
 * Runnable that calls _lambda$new$1$SearchBarTransferLayout on the SearchBarTransferLayout given
 * at construction.
 */
package com.miui.home.launcher;

public final class SearchBarTransferLayoutRunnable implements Runnable {
    private final SearchBarTransferLayout f$0;

    public SearchBarTransferLayoutRunnable(SearchBarTransferLayout searchBarTransferLayout) {
        this.f$0 = searchBarTransferLayout;
    }

    public final void run() {
        this.f$0._lambda$new$1$SearchBarTransferLayout();
    }
}
