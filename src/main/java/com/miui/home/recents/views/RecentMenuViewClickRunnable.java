/*
 * Binds a RecentMenuView to a boolean flag and a source string, so that running it later calls
 * _lambda$onClick$1$RecentMenuView with the values captured at construction.
 */
package com.miui.home.recents.views;

public final class RecentMenuViewClickRunnable implements Runnable {
    private final RecentMenuView view;
    private final boolean flag;
    private final String source;

    public RecentMenuViewClickRunnable(RecentMenuView view, boolean flag, String source) {
        this.view = view;
        this.flag = flag;
        this.source = source;
    }

    @Override
    public final void run() {
        view._lambda$onClick$1$RecentMenuView(flag, source);
    }
}
