/*
 * Same tracing wrapper as for the other receivers, here bound to the video-camera receiver.
 */
package com.miui.home.recents;

import android.content.Context;
import android.content.Intent;
import android.os.Trace;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class BaseRecentsImpl$6$_lancet {
    BaseRecentsImpl$6$_lancet() {
    }

    @Insert("onReceive")
    @TargetClass(value = "android.content.BroadcastReceiver", scope = Scope.LEAF)
    static void com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(BaseRecentsImpl$6 receiver, Context context, Intent intent) {
        // The section label is "onReceive #" followed by the action.
        StringBuilder sb = new StringBuilder();
        sb.append("onReceive #");
        sb.append(intent.getAction());
        Trace.beginSection(sb.toString());
        receiver.onReceiveImpl(context, intent);
        // Ends the section once onReceiveImpl has returned.
        Trace.endSection();
    }
}
