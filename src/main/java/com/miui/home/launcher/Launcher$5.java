package com.miui.home.launcher;

class Launcher$5 implements Runnable {
    final Launcher launcher;

    Launcher$5(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Runnable wrapper so the status bar clock refresh can be scheduled.
        this.launcher.updateStatusBarClock();
    }
}
