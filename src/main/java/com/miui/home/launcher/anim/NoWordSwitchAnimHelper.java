package com.miui.home.launcher.anim;

import android.os.Handler;
import android.os.Looper;

import com.miui.home.launcher.util.noword.NoWordSettingHelper;

/**
 * Switches the no-word mode: the setting change runs on the main thread, then the switch is over.
 */
public class NoWordSwitchAnimHelper {
    public static void startSwitchNoWordAnim(Runnable onSettingChange, boolean fromSettings, boolean animate) {
        new Handler(Looper.getMainLooper()).post(() -> {
            onSettingChange.run();
            NoWordSettingHelper.setSwitchingNoWordModel(false);
        });
    }
}
