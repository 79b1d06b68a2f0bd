// Stand-in for a modder's settings hook (com.mmetma.mods, not served): an int setting by key from
// Settings.System, 0 when unset.
package com.mmetma;

import android.provider.Settings;

import com.miui.home.launcher.Application;

public class mods {
    public static int getInt(String key) {
        return Settings.System.getInt(Application.getInstance().getContentResolver(), key, 0);
    }
}
