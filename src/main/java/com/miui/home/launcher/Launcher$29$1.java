package com.miui.home.launcher;

import com.miui.home.launcher.common.Utilities;

class Launcher$29$1 implements Runnable {
    final Launcher$29 outer;

    Launcher$29$1(final Launcher$29 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Refreshes the auto-fill-empty state through Utilities, using the application context
        // taken from the outer object's this$0.
        Utilities.refreshAutoFillEmpty(this.outer.this$0.getApplicationContext());
    }
}
