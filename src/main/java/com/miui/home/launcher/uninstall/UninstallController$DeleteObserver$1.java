/*
 * Runnable holding an observer and a launcher; when run, it asks the launcher to show an error
 * message from a fixed string resource.
 */
package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.Launcher;

class UninstallController$DeleteObserver$1 implements Runnable {
    final UninstallController$DeleteObserver observer;
    final Launcher launcher;

    UninstallController$DeleteObserver$1(UninstallController$DeleteObserver observer, Launcher launcher) {
        this.observer = observer;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.showError(2131820990);
    }
}
