/*
 * Runnable that calls _lambda$initData$0$SearchBarStyleData on the SearchBarStyleData given at
 * construction.
 */
package com.miui.home.launcher;

public final class SearchBarStyleDataInitRunnable implements Runnable {
    private final SearchBarStyleData f$0;

    public SearchBarStyleDataInitRunnable(SearchBarStyleData searchBarStyleData) {
        this.f$0 = searchBarStyleData;
    }

    public final void run() {
        this.f$0._lambda$initData$0$SearchBarStyleData();
    }
}
