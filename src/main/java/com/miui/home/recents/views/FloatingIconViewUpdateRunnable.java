/*
 * Lets FloatingIconView's _lambda$update$0$FloatingIconView step be posted or scheduled like any
 * other Runnable.
 */
package com.miui.home.recents.views;

public final class FloatingIconViewUpdateRunnable implements Runnable {
    private final FloatingIconView view;

    public FloatingIconViewUpdateRunnable(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view._lambda$update$0$FloatingIconView();
    }
}
