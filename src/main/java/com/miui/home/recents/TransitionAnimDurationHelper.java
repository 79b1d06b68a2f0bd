package com.miui.home.recents;

import android.provider.Settings;

import com.miui.home.launcher.Application;

/**
 * Scales transition animations by the system's transition animation scale (developer options).
 */
public class TransitionAnimDurationHelper {
    private static final TransitionAnimDurationHelper sInstance = new TransitionAnimDurationHelper();

    public static TransitionAnimDurationHelper getInstance() {
        return sInstance;
    }

    /** 1 by default, 0 with animations off, 0.5 to 10 as set. */
    public float getAnimDurationRatio() {
        return Settings.Global.getFloat(Application.getInstance().getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f);
    }
}
