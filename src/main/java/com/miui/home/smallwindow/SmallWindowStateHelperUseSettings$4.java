/*
 * Runnable that calls updateSmallWindowState on the helper it was built with, so the refresh can
 * be posted elsewhere.
 */
package com.miui.home.smallwindow;

class SmallWindowStateHelperUseSettings$4 implements Runnable {
    final SmallWindowStateHelperUseSettings this$0;

    SmallWindowStateHelperUseSettings$4(SmallWindowStateHelperUseSettings this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.updateSmallWindowState();
    }
}
