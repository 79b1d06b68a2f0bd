/*
 * Implements ShellTransitionCallback for a RecentsView: when the transition reports onFinish, it
 * runs the view's _lambda$startHome$1$RecentsView step.
 */
package com.miui.home.recents.views;

import com.android.systemui.shared.recents.utilities.ShellTransitionCallback;

public final class RecentsViewStartHomeCallback implements ShellTransitionCallback {
    private final RecentsView view;

    public RecentsViewStartHomeCallback(RecentsView view) {
        this.view = view;
    }

    @Override
    public final void onFinish() {
        view._lambda$startHome$1$RecentsView();
    }
}
