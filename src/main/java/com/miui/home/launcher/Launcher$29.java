package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

import com.miui.home.launcher.common.BackgroundThread;

/**
 * The auto-fill-empty-cells setting changed: the flag is read again off the main thread.
 */
class Launcher$29 extends ContentObserver {
    final Launcher this$0;

    Launcher$29(Launcher launcher, Handler handler) {
        super(handler);
        this.this$0 = launcher;
    }

    @Override
    public void onChange(boolean selfChange) {
        BackgroundThread.post(new Launcher$29$1(this));
    }
}
