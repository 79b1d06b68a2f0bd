package com.miui.home.launcher;

import java.util.ArrayList;

class Launcher$64 implements Runnable {
    final Launcher launcher;

    Launcher$64(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // The list for 12 is fetched at run time and then removed.
        final ArrayList gadgetList = this.launcher.getGadgetList(12);
        this.launcher.bindGadgetsRemoved(gadgetList);
    }
}
