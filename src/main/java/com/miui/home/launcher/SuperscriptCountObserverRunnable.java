/*
 * Runnable that passes a ContentResolver, a String and an ApplicationsMessage.ScriptCountObserver,
 * all fixed at construction, to the static
 * ApplicationsMessage._lambda$initSuperscriptCountObserver$0.
 */
package com.miui.home.launcher;

import android.content.ContentResolver;

public final class SuperscriptCountObserverRunnable implements Runnable {
    private final ContentResolver f$0;
    private final String f$1;
    private final ApplicationsMessage.ScriptCountObserver f$2;

    public SuperscriptCountObserverRunnable(ContentResolver contentResolver, String str, ApplicationsMessage.ScriptCountObserver scriptCountObserver) {
        this.f$0 = contentResolver;
        this.f$1 = str;
        this.f$2 = scriptCountObserver;
    }

    public final void run() {
        ApplicationsMessage._lambda$initSuperscriptCountObserver$0(this.f$0, this.f$1, this.f$2);
    }
}
