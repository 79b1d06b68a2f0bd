/*
 * Receives fold-state changes through FoldDisplayChangeListener. It hands both the int argument
 * and the folded flag, in the same order, to _lambda$firstInitInFoldDevice$0$Application on the
 * stored Application.
 */
package com.miui.home.launcher;

import com.miui.launcher.common.FoldDisplayChangeListener;

public final class ApplicationFoldDisplayListener implements FoldDisplayChangeListener {
    private final Application f$0;

    public ApplicationFoldDisplayListener(Application application) {
        this.f$0 = application;
    }

    public final void onDisplayFoldChanged(int i, boolean folded) {
        this.f$0._lambda$firstInitInFoldDevice$0$Application(i, folded);
    }
}
