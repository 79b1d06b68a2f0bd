/*
 * Runnable that passes the stored layout to the static
 * SearchBarXiaoaiLayout._lambda$BW4GpVeQ9o36wpP2GvvZidLYqJw.
 */
package com.miui.home.launcher;

public final class SearchBarXiaoaiLayoutRunnable implements Runnable {
    private final SearchBarXiaoaiLayout f$0;

    public SearchBarXiaoaiLayoutRunnable(SearchBarXiaoaiLayout searchBarXiaoaiLayout) {
        this.f$0 = searchBarXiaoaiLayout;
    }

    public final void run() {
        SearchBarXiaoaiLayout._lambda$BW4GpVeQ9o36wpP2GvvZidLYqJw(this.f$0);
    }
}
