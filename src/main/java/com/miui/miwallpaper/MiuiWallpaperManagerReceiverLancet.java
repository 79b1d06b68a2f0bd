/*
 * Wraps a receiver's handleReceive in a systrace section named after the intent action, so each
 * broadcast appears as one timed block.
 */
package com.miui.miwallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Trace;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class MiuiWallpaperManagerReceiverLancet {
    @Insert("onReceive")
    @TargetClass(scope = Scope.LEAF, value = "android.content.BroadcastReceiver")
    static void traceOnReceive(MiuiWallpaperManagerReceiver receiver, final Context context, final Intent inner) {
        Trace.beginSection("onReceive #" + inner.getAction());
        receiver.handleReceive(context, inner);
        // Sections nest per thread, so this closes the one opened for this broadcast.
        Trace.endSection();
    }
}
