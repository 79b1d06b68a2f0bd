package com.miui.home.launcher;

import android.content.Intent;

class Launcher$2 implements Runnable {
    final Launcher launcher;

    Launcher$2(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // The package is set so the intent is explicit, as startService requires.
        final Intent intent = new Intent("miui.intent.action.TEXT_CONTENT_EXTENSION");
        intent.setPackage("com.miui.contentextension");
        this.launcher.startService(intent);
    }
}
