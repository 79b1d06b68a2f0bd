/*
 * Dialog key listener whose onKey result tells the dialog whether the key was handled. That result
 * is what _lambda$createInternationalTipsDialog$4$SlideUpDownTipsController returns for the
 * captured boolean and the key event.
 */
package com.miui.home.launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SlideUpDownTipsControllerKeyListener implements DialogInterface.OnKeyListener {
    private final SlideUpDownTipsController f$0;
    /**
     * Fixed at construction, so every key event passes this same value first.
     */
    private final boolean f$1;

    public SlideUpDownTipsControllerKeyListener(SlideUpDownTipsController slideUpDownTipsController, boolean flag) {
        this.f$0 = slideUpDownTipsController;
        this.f$1 = flag;
    }

    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return this.f$0._lambda$createInternationalTipsDialog$4$SlideUpDownTipsController(this.f$1, dialogInterface, i, keyEvent);
    }
}
