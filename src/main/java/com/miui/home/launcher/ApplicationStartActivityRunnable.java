/*
 * Runnable that holds a Launcher, an Intent and a View and, when run, passes all three in that
 * order to the static Application._lambda$startActivity$4.
 */
package com.miui.home.launcher;

import android.content.Intent;
import android.view.View;

public final class ApplicationStartActivityRunnable implements Runnable {
    private final Launcher f$0;
    private final Intent f$1;
    private final View f$2;

    public ApplicationStartActivityRunnable(Launcher launcher, Intent intent, View view) {
        this.f$0 = launcher;
        this.f$1 = intent;
        this.f$2 = view;
    }

    /**
     * The call is static and no Application instance is involved, so only the three stored values
     * reach it.
     */
    public final void run() {
        Application._lambda$startActivity$4(this.f$0, this.f$1, this.f$2);
    }
}
