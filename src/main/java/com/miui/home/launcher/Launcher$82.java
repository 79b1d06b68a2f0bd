package com.miui.home.launcher;

/**
 * Forwards the captured back-gesture flag and type string to the recents implementation's
 * updateFsgWindowVisibilityState, reached through the launcher's mLauncherApp.
 */
class Launcher$82 implements Runnable {
    final boolean val$enableBackGesture;
    final Launcher launcher;
    final String val$type;

    Launcher$82(final Launcher launcher, final boolean val$enableBackGesture, final String val$type) {
        this.launcher = launcher;
        this.val$enableBackGesture = val$enableBackGesture;
        this.val$type = val$type;
    }

    @Override
    public void run() {
        this.launcher.mLauncherApp.getRecentsImpl().updateFsgWindowVisibilityState(this.val$enableBackGesture, this.val$type);
    }
}
