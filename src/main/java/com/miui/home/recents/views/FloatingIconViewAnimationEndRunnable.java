/*
 * Wraps a FloatingIconView so that its _lambda$onAnimationEnd$3$FloatingIconView step can be
 * handed to any API that accepts a Runnable.
 */
package com.miui.home.recents.views;

public final class FloatingIconViewAnimationEndRunnable implements Runnable {
    private final FloatingIconView view;

    public FloatingIconViewAnimationEndRunnable(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view._lambda$onAnimationEnd$3$FloatingIconView();
    }
}
