package com.miui.home.launcher;

/**
 * Tears down launcher listeners: it unregisters the content observer first, then the notification
 * callback listener.
 */
class Launcher$21 implements Runnable {
    final Launcher launcher;

    Launcher$21(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.unregisterContentObserver();
        this.launcher.mNotificationCallback.unRegisterListener();
    }
}
