/*
 * Wraps a Context so that DeviceLevelUtils._lambda$animationRateUpdated$1 can run later, on
 * whatever executor or handler receives this Runnable.
 */
package com.miui.home.launcher.common;

import android.content.Context;

public final class AnimationRateUpdatedRunnable implements Runnable {
    private final Context context;

    public AnimationRateUpdatedRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        DeviceLevelUtils._lambda$animationRateUpdated$1(this.context);
    }
}
