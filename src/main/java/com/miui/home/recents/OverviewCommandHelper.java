package com.miui.home.recents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Carries out the system UI's overview command (the recents key): recents comes up, or goes.
 */
public class OverviewCommandHelper {
    final Context mContext;
    final Handler mHandler = new Handler(Looper.getMainLooper());

    public OverviewCommandHelper(Context context) {
        this.mContext = context;
    }

    public void onOverviewToggle() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new OverviewCommandHelper$RecentsActivityCommand(this));
    }
}
