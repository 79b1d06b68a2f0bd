/*
 * Defers FloatingIconView's _lambda$prepareBackAnim$1$FloatingIconView step behind a Runnable that
 * holds only the view it acts on.
 */
package com.miui.home.recents.views;

public final class FloatingIconViewPrepareBackAnimRunnable implements Runnable {
    private final FloatingIconView view;

    public FloatingIconViewPrepareBackAnimRunnable(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view._lambda$prepareBackAnim$1$FloatingIconView();
    }
}
