/*
 * Captures a FloatingIconView together with a name and a float value, so that running it later
 * calls _lambda$notifyBackHome$2$FloatingIconView with exactly those captured arguments.
 */
package com.miui.home.recents.views;

public final class FloatingIconViewNotifyBackHomeRunnable implements Runnable {
    private final FloatingIconView view;
    private final String name;
    private final float value;

    public FloatingIconViewNotifyBackHomeRunnable(FloatingIconView view, String name, float value) {
        this.view = view;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        view._lambda$notifyBackHome$2$FloatingIconView(name, value);
    }
}
