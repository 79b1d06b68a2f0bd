/*
 * Runnable that calls _lambda$onCreate$0$LauncherAssistantCompatGoogle on the instance given at
 * construction, each time it is run.
 */
package com.miui.home.launcher;

public final class LauncherAssistantCompatGoogleRunnable implements Runnable {
    private final LauncherAssistantCompatGoogle f$0;

    public LauncherAssistantCompatGoogleRunnable(LauncherAssistantCompatGoogle launcherAssistantCompatGoogle) {
        this.f$0 = launcherAssistantCompatGoogle;
    }

    public final void run() {
        this.f$0._lambda$onCreate$0$LauncherAssistantCompatGoogle();
    }
}
