/*
 * Runnable that holds an Intent, a UserHandle and a Bundle. When run, it passes them in that order
 * to _lambda$startActivity$30$Launcher on the stored Launcher.
 */
package com.miui.home.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

public final class LauncherStartActivityRunnable implements Runnable {
    private final Launcher f$0;
    private final Intent f$1;
    private final UserHandle f$2;
    private final Bundle f$3;

    public LauncherStartActivityRunnable(Launcher launcher, Intent intent, UserHandle userHandle, Bundle bundle) {
        this.f$0 = launcher;
        this.f$1 = intent;
        this.f$2 = userHandle;
        // The Bundle is held by reference, so changes made to it before run are what the call
        // sees.
        this.f$3 = bundle;
    }

    public final void run() {
        this.f$0._lambda$startActivity$30$Launcher(this.f$1, this.f$2, this.f$3);
    }
}
