package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

class Launcher$31 extends ContentObserver {
    final Launcher launcher;

    Launcher$31(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        // Ignored after destroy; otherwise the default-icon flag is re-evaluated on every change.
        if (this.launcher.isDestroyed()) {
            return;
        }
        DeviceConfig.updateIsDefaultIcon(this.launcher);
    }
}
