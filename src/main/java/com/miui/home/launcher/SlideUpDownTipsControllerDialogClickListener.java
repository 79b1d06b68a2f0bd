/*
 * Dialog click listener that passes the captured ICallBack, the dialog and the button index to the
 * static SlideUpDownTipsController._lambda$createTipsDialog$0.
 */
package com.miui.home.launcher;

import android.content.DialogInterface;

public final class SlideUpDownTipsControllerDialogClickListener implements DialogInterface.OnClickListener {
    private final SlideUpDownTipsController.ICallBack f$0;

    public SlideUpDownTipsControllerDialogClickListener(SlideUpDownTipsController.ICallBack iCallBack) {
        this.f$0 = iCallBack;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        SlideUpDownTipsController._lambda$createTipsDialog$0(this.f$0, dialogInterface, i);
    }
}
