/*
 * Hook around the finish receiver's onReceive that records it as a systrace section named after
 * the intent action, such as "onReceive #com.miui.launcher.action.FINISH_ME". It then runs the
 * receiver's own handling in onReceive$___twin___ inside that section.
 */
package com.miui.home.launcher.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Trace;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class LauncherFinishReceiver$_lancet {
    LauncherFinishReceiver$_lancet() {
    }

    @Insert("onReceive")
    @TargetClass(scope = Scope.LEAF, value = "android.content.BroadcastReceiver")
    static void com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(LauncherFinishReceiver obj, Context context, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("onReceive #");
        sb.append(intent.getAction());
        String tag = sb.toString();
        Trace.beginSection(tag);
        obj.onReceive$___twin___(context, intent);
        Trace.endSection();
    }
}
