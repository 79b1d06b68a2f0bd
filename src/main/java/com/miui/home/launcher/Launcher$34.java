package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

class Launcher$34 extends ContentObserver {
    final Launcher launcher;

    Launcher$34(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        if (this.launcher.isDestroyed()) {
            return;
        }
        this.launcher.updateNavigationBarColor();
        ((DeviceConfig) DeviceConfig.INSTANCE.get(this.launcher)).loadScreenSize(this.launcher, this.launcher.getResources());
        // Only a real size change triggers onScreenSizeChanged. Layout is still forced on the
        // screen content and the folder cling either way, so they match the reloaded size.
        if (DeviceConfig.isScreenSizeChanged()) {
            this.launcher.onScreenSizeChanged();
        }
        Launcher.performLayoutNow(this.launcher.mScreenContent);
        Launcher.performLayoutNow(this.launcher.mFolderCling);
        this.launcher.mSearchEdgeLayout.refreshSize();
    }
}
