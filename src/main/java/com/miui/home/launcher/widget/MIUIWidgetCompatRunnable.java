/*
 * Wraps a call as a Runnable: run() passes the MIUIWidgetBasicInfo in f$0 and the Launcher in f$1,
 * both fixed at construction, to the static MIUIWidgetCompat._lambda$createItemInfo$2.
 */
package com.miui.home.launcher.widget;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.MIUIWidgetBasicInfo;

public final /* synthetic */ class MIUIWidgetCompatRunnable implements Runnable {
    private final /* synthetic */ MIUIWidgetBasicInfo f$0;
    private final /* synthetic */ Launcher f$1;

    public /* synthetic */ MIUIWidgetCompatRunnable(MIUIWidgetBasicInfo basicInfo, Launcher launcher) {
        this.f$0 = basicInfo;
        this.f$1 = launcher;
    }

    @Override
    public final void run() {
        MIUIWidgetCompat._lambda$createItemInfo$2(this.f$0, this.f$1);
    }
}
