package com.miui.home.launcher;

/**
 * When run, asks the launcher to check its orientation.
 */
class Launcher$8 implements Runnable {
    final Launcher launcher;

    Launcher$8(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.checkOrientation();
    }
}
