/*
 * Forwards each click on the wrapped LauncherActionBar to one of the action bar's own methods,
 * passing along the clicked view.
 */
package com.miui.home.launcher.view;

import android.view.View;

public final class LauncherActionBarClickListener implements View.OnClickListener {
    private final LauncherActionBar mActionBar;

    public LauncherActionBarClickListener(LauncherActionBar launcherActionBar) {
        this.mActionBar = launcherActionBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.mActionBar._lambda$onFinishInflate$0$LauncherActionBar(view);
    }
}
