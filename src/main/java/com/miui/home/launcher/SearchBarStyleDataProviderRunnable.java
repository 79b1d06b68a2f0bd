/*
 * Runnable that calls _lambda$call$0$SearchBarStyleDataProvider on the SearchBarStyleDataProvider
 * given at construction, each time it is run.
 */
package com.miui.home.launcher;

public final class SearchBarStyleDataProviderRunnable implements Runnable {
    private final SearchBarStyleDataProvider f$0;

    public SearchBarStyleDataProviderRunnable(SearchBarStyleDataProvider searchBarStyleDataProvider) {
        this.f$0 = searchBarStyleDataProvider;
    }

    public final void run() {
        this.f$0._lambda$call$0$SearchBarStyleDataProvider();
    }
}
