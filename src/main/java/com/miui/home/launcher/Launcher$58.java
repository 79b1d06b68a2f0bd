package com.miui.home.launcher;

/**
 * Asks the captured FolderInfo to preload its content view, passing the launcher.
 */
class Launcher$58 implements Runnable {
    final Launcher launcher;
    final FolderInfo val$info;

    Launcher$58(final Launcher launcher, final FolderInfo val$info) {
        this.launcher = launcher;
        this.val$info = val$info;
    }

    @Override
    public void run() {
        this.val$info.preLoadContentView(this.launcher);
    }
}
