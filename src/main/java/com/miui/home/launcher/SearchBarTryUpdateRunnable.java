/*
 * Runnable that calls _lambda$tryUpdate$1$SearchBar on the SearchBar given at construction.
 */
package com.miui.home.launcher;

public final class SearchBarTryUpdateRunnable implements Runnable {
    private final SearchBar f$0;

    public SearchBarTryUpdateRunnable(SearchBar searchBar) {
        this.f$0 = searchBar;
    }

    public final void run() {
        this.f$0._lambda$tryUpdate$1$SearchBar();
    }
}
