/*
 * Keeps one container from construction and, as a view's focus listener, makes only the forwarding
 * call, passing view and flag unchanged.
 */
package com.miui.home.launcher.allapps.search;

import android.view.View;

/**
 * Passes the search container's focus changes to its onContainerFocusChange.
 */
public final class _$$Lambda$AllAppsSearchContainer$JSf_ND5xTpwY09mnY9cmzkqCs2U implements View.OnFocusChangeListener {
    private final AllAppsSearchContainer f$0;

    public _$$Lambda$AllAppsSearchContainer$JSf_ND5xTpwY09mnY9cmzkqCs2U(AllAppsSearchContainer container) {
        this.f$0 = container;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.f$0.onContainerFocusChange(view, hasFocus);
    }
}
