/*
 * Runnable that, when run, calls _lambda$onReceive$0$IconReorganizeMonitor on the stored monitor
 * with the Context captured at construction.
 */
package com.miui.home.launcher;

import android.content.Context;

public final class IconReorganizeMonitorRunnable implements Runnable {
    private final IconReorganizeMonitor f$0;
    /**
     * The Context stays referenced for as long as this Runnable is.
     */
    private final Context f$1;

    public IconReorganizeMonitorRunnable(IconReorganizeMonitor iconReorganizeMonitor, Context context) {
        this.f$0 = iconReorganizeMonitor;
        this.f$1 = context;
    }

    public final void run() {
        this.f$0._lambda$onReceive$0$IconReorganizeMonitor(this.f$1);
    }
}
