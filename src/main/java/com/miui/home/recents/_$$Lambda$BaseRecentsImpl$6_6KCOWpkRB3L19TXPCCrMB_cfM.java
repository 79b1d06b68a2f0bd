/*
 * Stores a BaseRecentsImpl, a boolean and a String at construction. On run() it passes the boolean
 * and then the String, in that order, to the instance's
 * _lambda$updateFsgWindowVisibilityState$9$BaseRecentsImpl. Repeated runs reuse the same captured
 * values.
 */
package com.miui.home.recents;

public final class _$$Lambda$BaseRecentsImpl$6_6KCOWpkRB3L19TXPCCrMB_cfM implements Runnable {
    private final BaseRecentsImpl f$0;
    private final boolean f$1;
    private final String f$2;

    public _$$Lambda$BaseRecentsImpl$6_6KCOWpkRB3L19TXPCCrMB_cfM(BaseRecentsImpl baseRecentsImpl, boolean flag, String str) {
        this.f$0 = baseRecentsImpl;
        this.f$1 = flag;
        this.f$2 = str;
    }

    @Override
    public final void run() {
        this.f$0._lambda$updateFsgWindowVisibilityState$9$BaseRecentsImpl(this.f$1, this.f$2);
    }
}
