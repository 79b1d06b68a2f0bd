/*
 * Holds one QuickstepAppTransitionManagerImpl. run() hands it to the static
 * _lambda$nQMgAD5UW7Hbj8oUkwxIm5eqHn8 of that class rather than calling an instance method on it.
 */
package com.miui.home.recents;

public final class _$$Lambda$QuickstepAppTransitionManagerImpl$nQMgAD5UW7Hbj8oUkwxIm5eqHn8 implements Runnable {
    private final QuickstepAppTransitionManagerImpl f$0;

    public _$$Lambda$QuickstepAppTransitionManagerImpl$nQMgAD5UW7Hbj8oUkwxIm5eqHn8(QuickstepAppTransitionManagerImpl quickstepAppTransitionManagerImpl) {
        this.f$0 = quickstepAppTransitionManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickstepAppTransitionManagerImpl._lambda$nQMgAD5UW7Hbj8oUkwxIm5eqHn8(this.f$0);
    }
}
