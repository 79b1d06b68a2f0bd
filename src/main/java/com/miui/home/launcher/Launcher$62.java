package com.miui.home.launcher;

import com.miui.launcher.utils.BoostHelper;

class Launcher$62 implements Runnable {
    final Launcher launcher;

    Launcher$62(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Wrapper so the drag layer boost can be posted or delayed.
        BoostHelper.getInstance().boost(this.launcher.mDragLayer, false);
    }
}
