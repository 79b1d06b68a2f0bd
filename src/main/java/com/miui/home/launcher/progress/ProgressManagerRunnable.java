/*
 * Runnable that passes one captured package name to ProgressManager.handleAppInProgressInstalled
 * when run, so the call can be posted for later.
 */
package com.miui.home.launcher.progress;

public final class ProgressManagerRunnable implements Runnable {
    private final ProgressManager manager;
    private final String packageName;

    public ProgressManagerRunnable(ProgressManager progressManager, String str) {
        this.manager = progressManager;
        this.packageName = str;
    }

    @Override
    public final void run() {
        this.manager.handleAppInProgressInstalled(this.packageName);
    }
}
