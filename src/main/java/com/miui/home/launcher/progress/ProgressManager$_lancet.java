/*
 * Holds a lancet hook that targets onReceive of BroadcastReceiver subclasses at leaf scope, bound
 * here to ProgressManager.
 */
package com.miui.home.launcher.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Trace;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class ProgressManager$_lancet {

    // Wraps the original onReceive in a trace section named after the intent action
    @TargetClass(scope = Scope.LEAF, value = "android.content.BroadcastReceiver")
    @Insert("onReceive")
    static void com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(ProgressManager $this, Context context, Intent intent) {
        // The section name is "onReceive #" plus the action, so a null action yields "onReceive
        // #null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onReceive #");
        stringBuilder.append(intent.getAction());
        Trace.beginSection(stringBuilder.toString());
        $this.onReceive$___twin___(context, intent);
        Trace.endSection();
    }
}
