package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.messages.StartSwitchingNoWordModel;
import com.miui.home.launcher.util.noword.NoWordSettingHelperKt;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * The "only widgets without titles" setting: the no-word flags are read again off the main
 * thread, then the launcher switches its layout as for no-word mode.
 */
class Launcher$28 extends ContentObserver {
    final Launcher launcher;

    Launcher$28(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        if (this.launcher.isDestroyed()) {
            return;
        }
        AsyncTaskExecutorHelper.execParallel(new Launcher28Function(this), onlyWidgetNoWord -> AsyncTaskExecutorHelper.getEventBus().post(new StartSwitchingNoWordModel()), null);
    }

    Object _lambda$onChange$0$Launcher$28(Object param) {
        NoWordSettingHelperKt.checkNoWordSettings(this.launcher);
        return Utilities.isOnlyWidgetNoWordModel();
    }
}
