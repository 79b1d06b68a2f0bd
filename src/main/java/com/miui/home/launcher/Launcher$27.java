package com.miui.home.launcher;

import android.database.ContentObserver;
import android.os.Handler;

import com.miui.home.launcher.common.messages.StartSwitchingNoWordModel;
import com.miui.home.launcher.util.noword.NoWordSettingHelperKt;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

class Launcher$27 extends ContentObserver {
    final Launcher launcher;

    Launcher$27(final Launcher launcher, final Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public void onChange(final boolean b) {
        // Returns early after destroy, so neither the settings check nor the event runs for a dead
        // activity.
        if (this.launcher.isDestroyed()) {
            return;
        }
        // The settings check runs before the event is posted, so subscribers see the updated
        // settings state.
        NoWordSettingHelperKt.checkNoWordSettings(this.launcher);
        AsyncTaskExecutorHelper.getEventBus().post(new StartSwitchingNoWordModel());
    }
}
