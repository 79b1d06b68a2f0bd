/*
 * Binds a RecentsView and a Launcher into a Runnable that, when run, calls the view's
 * _lambda$updateTaskStackViewBounds$4$RecentsView with that launcher.
 */
package com.miui.home.recents.views;

import com.miui.home.launcher.Launcher;

public final class RecentsViewUpdateBoundsLauncherRunnable implements Runnable {
    private final RecentsView view;
    private final Launcher launcher;

    public RecentsViewUpdateBoundsLauncherRunnable(RecentsView view, Launcher launcher) {
        this.view = view;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        view._lambda$updateTaskStackViewBounds$4$RecentsView(launcher);
    }
}
