package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

import miuix.os.Build;

class Launcher$40 extends ContentObserver {
    final Launcher launcher;

    Launcher$40(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        if (this.launcher.isDestroyed()) {
            return;
        }
        // The build flag picks the international or the regular search helper; exactly one of them
        // updates.
        if (Build.IS_MMETMA_LAUNCHER) {
            InternationalGlobalSearchUtil.updatePullDownGestureGlobalSearch();
        } else {
            GlobalSearchUtil.updatePullDownGestureGlobalSearch();
        }
        this.launcher.mSearchEdgeLayout.refreshSettings();
    }
}
