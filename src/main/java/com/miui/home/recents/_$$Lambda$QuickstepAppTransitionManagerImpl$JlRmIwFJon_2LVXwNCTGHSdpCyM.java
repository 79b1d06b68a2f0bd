/*
 * Wraps a Launcher in a Callable. call() returns whatever the static
 * QuickstepAppTransitionManagerImpl._lambda$JlRmIwFJon_2LVXwNCTGHSdpCyM yields for it. Because the
 * type is a raw Callable, callers receive the result as Object.
 */
package com.miui.home.recents;

import com.miui.home.launcher.Launcher;

import java.util.concurrent.Callable;

public final class _$$Lambda$QuickstepAppTransitionManagerImpl$JlRmIwFJon_2LVXwNCTGHSdpCyM implements Callable {
    private final Launcher f$0;

    public _$$Lambda$QuickstepAppTransitionManagerImpl$JlRmIwFJon_2LVXwNCTGHSdpCyM(Launcher launcher) {
        this.f$0 = launcher;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return QuickstepAppTransitionManagerImpl._lambda$JlRmIwFJon_2LVXwNCTGHSdpCyM(this.f$0);
    }
}
