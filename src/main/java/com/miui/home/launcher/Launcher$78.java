package com.miui.home.launcher;

/**
 * Invalidates the thumbnails of the launcher's workspace preview when run.
 */
class Launcher$78 implements Runnable {
    final Launcher launcher;

    Launcher$78(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.mWorkspacePreview.invalidateThumbnails();
    }
}
