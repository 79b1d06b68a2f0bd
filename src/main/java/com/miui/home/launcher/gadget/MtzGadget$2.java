/*
 * Listens for external MaML commands. For a start_activity command it posts a runnable to the
 * gadget, which launches the target.
 */
package com.miui.home.launcher.gadget;

import com.miui.launcher.views.MamlOnExternCommandListener;

class MtzGadget$2 extends MamlOnExternCommandListener {
    final /* synthetic */ MtzGadget this$0;

    MtzGadget$2(MtzGadget this$0) {
        this.this$0 = this$0;
    }

    public void onMamlCommand(String name, Double arg, String target) {
        // music tracking commands are ignored while tracking is active
        if ((!MtzGadget.isMusicTrackEnabled(this.this$0) || !name.startsWith("track_music")) && name.equals("start_activity")) {
            // Posting defers the launch to the gadget's message queue rather than starting it
            // inside the command callback.
            this.this$0.post(new MtzGadget$2$1(this, target));
        }
    }
}
