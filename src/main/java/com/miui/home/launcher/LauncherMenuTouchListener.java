/*
 * Touch listener whose onTouch result tells the view system whether the event was consumed. That
 * result is whatever _lambda$initNoWordSetting$1$LauncherMenu returns on the stored LauncherMenu.
 */
package com.miui.home.launcher;

import android.view.MotionEvent;
import android.view.View;

public final class LauncherMenuTouchListener implements View.OnTouchListener {
    private final LauncherMenu f$0;

    public LauncherMenuTouchListener(LauncherMenu launcherMenu) {
        this.f$0 = launcherMenu;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.f$0._lambda$initNoWordSetting$1$LauncherMenu(view, motionEvent);
    }
}
