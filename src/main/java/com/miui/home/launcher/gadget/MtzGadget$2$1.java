/*
 * Runnable that starts an activity for the target string from the gadget's context, passing the
 * gadget itself as the last argument.
 */
package com.miui.home.launcher.gadget;

import com.miui.home.launcher.common.Utilities;

class MtzGadget$2$1 implements Runnable {
    final /* synthetic */ MtzGadget$2 this$1;
    final /* synthetic */ String val$target;

    MtzGadget$2$1(MtzGadget$2 this$1, String str) {
        this.this$1 = this$1;
        this.val$target = str;
    }

    public void run() {
        Utilities.startActivity(this.this$1.this$0.getContext(), this.val$target, this.this$1.this$0);
    }
}
