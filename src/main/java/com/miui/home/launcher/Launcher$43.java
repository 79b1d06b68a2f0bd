package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

class Launcher$43 extends ContentObserver {
    final Launcher launcher;

    Launcher$43(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        if (this.launcher.isDestroyed()) {
            return;
        }
        this.launcher.updateAssistantOpen();
        // Passes true only when the editing state equals 8.
        this.launcher.mWorkspace.updateAssistantPoints(this.launcher.mEditingState == 8);
    }
}
