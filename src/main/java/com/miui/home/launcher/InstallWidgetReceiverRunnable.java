/*
 * Runnable that carries an Intent and a Context and, when run, passes them in that order to
 * _lambda$onReceive$0$InstallWidgetReceiver on the stored receiver.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;

public final class InstallWidgetReceiverRunnable implements Runnable {
    private final InstallWidgetReceiver f$0;
    private final Intent f$1;
    private final Context f$2;

    /**
     * Argument order here matches the call in run: receiver, then Intent, then Context.
     */
    public InstallWidgetReceiverRunnable(InstallWidgetReceiver installWidgetReceiver, Intent intent, Context context) {
        this.f$0 = installWidgetReceiver;
        this.f$1 = intent;
        this.f$2 = context;
    }

    public final void run() {
        this.f$0._lambda$onReceive$0$InstallWidgetReceiver(this.f$1, this.f$2);
    }
}
