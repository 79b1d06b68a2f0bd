/*
 * Holds a string, an int and a string, and when run hands them unchanged and in the same order to
 * the installer's _lambda$sendUpdate$0$PackageInstallerCompatVL method, so that call can be handed
 * around as a Runnable.
 */
package com.miui.home.launcher.install;

public final class SendUpdateRunnable implements Runnable {
    private final PackageInstallerCompatVL installer;
    private final String firstArg;
    private final int intArg;
    private final String lastArg;

    public SendUpdateRunnable(PackageInstallerCompatVL packageInstallerCompatVL, String first, int value, String last) {
        this.installer = packageInstallerCompatVL;
        this.firstArg = first;
        this.intArg = value;
        this.lastArg = last;
    }

    public final void run() {
        this.installer._lambda$sendUpdate$0$PackageInstallerCompatVL(this.firstArg, this.intArg, this.lastArg);
    }
}
