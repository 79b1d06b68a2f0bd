/*
 * Runnable that calls hideTransferIfNeed on the SearchBarTransferLayout given at construction, so
 * the call can be posted or deferred.
 */
package com.miui.home.launcher;

public final class SearchBarTransferLayoutHideRunnable implements Runnable {
    private final SearchBarTransferLayout f$0;

    public SearchBarTransferLayoutHideRunnable(SearchBarTransferLayout searchBarTransferLayout) {
        this.f$0 = searchBarTransferLayout;
    }

    public final void run() {
        this.f$0.hideTransferIfNeed();
    }
}
