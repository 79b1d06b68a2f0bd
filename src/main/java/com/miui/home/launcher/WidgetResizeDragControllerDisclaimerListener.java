/*
 * Stateless dialog click listener that passes the dialog and button index to the static
 * WidgetResizeDragController._lambda$showFreeStyleUnavailableDisclaimer$0.
 */
package com.miui.home.launcher;

import android.content.DialogInterface;

public final class WidgetResizeDragControllerDisclaimerListener implements DialogInterface.OnClickListener {
    /**
     * The class has no fields, so a single shared instance serves every dialog, and the private
     * constructor prevents others from being made.
     */
    public static final WidgetResizeDragControllerDisclaimerListener INSTANCE = new WidgetResizeDragControllerDisclaimerListener();

    private WidgetResizeDragControllerDisclaimerListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        WidgetResizeDragController._lambda$showFreeStyleUnavailableDisclaimer$0(dialogInterface, i);
    }
}
