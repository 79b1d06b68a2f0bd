/*
 * Wraps the receiver's handleReceive in an Android trace section so each delivery shows in system
 * traces as "onReceive #" plus the action.
 */
package io.branch.search.internal.interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Trace;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class LocaleChangeReceiverLancet {

    @Insert(value = "onReceive")
    @TargetClass(value = "android.content.BroadcastReceiver", scope = Scope.LEAF)
    static void onReceiveHook(LocaleChangeReceiver receiver, Context context, Intent intent) {
        // A null action still yields a name, "onReceive #null", through string concatenation.
        Trace.beginSection("onReceive #" + intent.getAction());
        receiver.handleReceive(context, intent); // <-- work happens here.
        Trace.endSection();
    }
}
