/*
 * Adapts a NavStubView to ShellTransitionCallback. When onFinish fires, it calls the view's
 * _lambda$checkAndLauncherHome$13$NavStubView, so that work runs only after the transition reports
 * completion.
 */
package com.miui.home.recents;

import com.android.systemui.shared.recents.utilities.ShellTransitionCallback;

public final class _$$Lambda$NavStubView$uaXyGHb10_6iWR5U0qg__pG0Nek implements ShellTransitionCallback {
    private final NavStubView f$0;

    public _$$Lambda$NavStubView$uaXyGHb10_6iWR5U0qg__pG0Nek(NavStubView navStubView) {
        this.f$0 = navStubView;
    }

    @Override // com.android.systemui.shared.recents.utilities.ShellTransitionCallback
    public final void onFinish() {
        this.f$0._lambda$checkAndLauncherHome$13$NavStubView();
    }
}
