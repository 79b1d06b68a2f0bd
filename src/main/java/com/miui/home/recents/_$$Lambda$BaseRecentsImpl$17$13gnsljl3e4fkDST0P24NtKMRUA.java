/*
 * Pairs a BaseRecentsImpl$17 receiver with one Intent, both fixed at construction. run() then
 * calls the receiver's _lambda$onReceive$0$BaseRecentsImpl$17 with that same Intent, on whatever
 * thread invokes run().
 */
package com.miui.home.recents;

import android.content.Intent;

public final class _$$Lambda$BaseRecentsImpl$17$13gnsljl3e4fkDST0P24NtKMRUA implements Runnable {
    private final BaseRecentsImpl$17 f$0;
    private final Intent f$1;

    public _$$Lambda$BaseRecentsImpl$17$13gnsljl3e4fkDST0P24NtKMRUA(BaseRecentsImpl$17 receiver, Intent intent) {
        this.f$0 = receiver;
        this.f$1 = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0._lambda$onReceive$0$BaseRecentsImpl$17(this.f$1);
    }
}
