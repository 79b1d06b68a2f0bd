/*
 * Captures a BaseRecentsImpl and an int. Each run() forwards that int unchanged to the instance's
 * _lambda$onSystemUiFlagsChanged$14$BaseRecentsImpl, so the callee sees the value held at capture
 * time, not a later one.
 */
package com.miui.home.recents;

public final class _$$Lambda$BaseRecentsImpl$dA7ngS0QEGDaYJ_U9ibiFJ13U6I implements Runnable {
    private final BaseRecentsImpl f$0;
    private final int f$1;

    public _$$Lambda$BaseRecentsImpl$dA7ngS0QEGDaYJ_U9ibiFJ13U6I(BaseRecentsImpl baseRecentsImpl, int i) {
        this.f$0 = baseRecentsImpl;
        this.f$1 = i;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onSystemUiFlagsChanged$14$BaseRecentsImpl(this.f$1);
    }
}
