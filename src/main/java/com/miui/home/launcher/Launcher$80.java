package com.miui.home.launcher;

import android.util.Log;

class Launcher$80 implements Runnable {
    final float val$alpha;
    final int val$iconPivotX;
    final int val$iconPivotY;
    final Launcher launcher;
    final float val$scale;
    final boolean val$visible;

    Launcher$80(final Launcher launcher, final float val$alpha, final float val$scale, final int val$iconPivotX, final int val$iconPivotY, final boolean val$visible) {
        this.launcher = launcher;
        this.val$alpha = val$alpha;
        this.val$scale = val$scale;
        this.val$iconPivotX = val$iconPivotX;
        this.val$iconPivotY = val$iconPivotY;
        this.val$visible = val$visible;
    }

    @Override
    public void run() {
        Log.d("Launcher", "change shortcutMenuLayer alpha and scale by FsCallback");
        // The pivot coordinates set the point the scale is applied around. The visible flag goes
        // along with the alpha and scale in a single call.
        this.launcher.changeShortcutMenuLayerAlphaScale(this.val$alpha, this.val$scale, this.val$iconPivotX, this.val$iconPivotY, this.val$visible);
    }
}
