package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Forces a full launcher reload whenever the observed content changes. Notifications that arrive
 * after the launcher is destroyed are ignored.
 */
class Launcher$25 extends ContentObserver {
    final Launcher launcher;

    Launcher$25(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        if (this.launcher.isDestroyed()) {
            return;
        }
        this.launcher.forceReload();
    }
}
