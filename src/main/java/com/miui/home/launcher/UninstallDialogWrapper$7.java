/*
 * A Runnable that, each time it runs, announces the uninstall-continue accessibility title through
 * Utilities.announceForAccessibility.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.common.Utilities;

class UninstallDialogWrapper$7 implements Runnable {
    final /* synthetic */ UninstallDialogWrapper this$0;

    UninstallDialogWrapper$7(UninstallDialogWrapper this$0) {
        this.this$0 = this$0;
    }

    public void run() {
        Utilities.announceForAccessibility(R.string.uninstall_continue_accessibility_title);
    }
}
