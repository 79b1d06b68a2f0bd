/*
 * Holds one QuickstepAppTransitionManagerImpl. run() hands it to the static
 * _lambda$dIqAYnFB_oSVl3P_lry2_HPaUCI of that class rather than calling an instance method on it.
 */
package com.miui.home.recents;

public final class _$$Lambda$QuickstepAppTransitionManagerImpl$dIqAYnFB_oSVl3P_lry2_HPaUCI implements Runnable {
    private final QuickstepAppTransitionManagerImpl f$0;

    public _$$Lambda$QuickstepAppTransitionManagerImpl$dIqAYnFB_oSVl3P_lry2_HPaUCI(QuickstepAppTransitionManagerImpl quickstepAppTransitionManagerImpl) {
        this.f$0 = quickstepAppTransitionManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickstepAppTransitionManagerImpl._lambda$dIqAYnFB_oSVl3P_lry2_HPaUCI(this.f$0);
    }
}
