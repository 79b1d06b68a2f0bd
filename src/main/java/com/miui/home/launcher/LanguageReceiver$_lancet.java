/*
 * Wraps LanguageReceiver's onReceive in a system trace section named after the intent action. It
 * calls the twin method, which holds the receiver body, between beginning and ending the section.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Trace;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class LanguageReceiver$_lancet {
    @Insert(value="onReceive")
    @TargetClass(value="android.content.BroadcastReceiver", scope=Scope.LEAF)
    static void com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(LanguageReceiver languageReceiver, Context context, Intent intent) {
        Trace.beginSection("onReceive #" + intent.getAction());
        languageReceiver.onReceive$___twin___(context, intent);
        Trace.endSection();
    }
}
