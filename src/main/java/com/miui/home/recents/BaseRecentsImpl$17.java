/*
 * Listens for full-screen gesture broadcasts and passes the enter or exit state to the enclosing
 * recents implementation. onReceive goes through the tracing hook into onReceiveImpl, which posts
 * to the enclosing handler. The posted lambda then calls handleFsGestureIntent on that handler's
 * thread.
 */
package com.miui.home.recents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseRecentsImpl$17 extends BroadcastReceiver {
    final BaseRecentsImpl this$0;

    BaseRecentsImpl$17(BaseRecentsImpl baseRecentsImpl) {
        this.this$0 = baseRecentsImpl;
    }

    final void onReceiveImpl(Context context, Intent intent) {
        // Posting moves the state update off the broadcast dispatch onto the handler's thread.
        this.this$0.mHandler.post(new _$$Lambda$BaseRecentsImpl$17$13gnsljl3e4fkDST0P24NtKMRUA(this, intent));
    }

    void _lambda$onReceive$0$BaseRecentsImpl$17(Intent intent) {
        handleFsGestureIntent(intent);
    }

    public void handleFsGestureIntent(Intent intent) {
        // Any other action is ignored.
        if ("com.android.systemui.fsgesture".equals(intent.getAction())) {
            // A missing isEnter extra counts as an exit, and a missing typeFrom arrives as null.
            boolean booleanExtra = intent.getBooleanExtra("isEnter", false);
            String stringExtra = intent.getStringExtra("typeFrom");
            this.this$0.updateFsgWindowVisibilityState(booleanExtra, stringExtra);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseRecentsImpl$17$_lancet.com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(this, context, intent);
    }
}
