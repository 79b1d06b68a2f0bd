// Stand-in for com.mmetma.mods, a third-party modder's settings class (not the app's own code):
// reads the mod's integer tunables from Settings.System, each with a default.
package com.mmetma;

import android.app.ActivityThread;
import android.app.Application;
import android.provider.Settings;

public class mods {
    public static int getIntofSettings(String key, int defaultValue) {
        Application app = ActivityThread.currentApplication();
        return app == null ? defaultValue : Settings.System.getInt(app.getContentResolver(), key, defaultValue);
    }

    public static int getInt(String key) {
        return getIntofSettings(key, 0);
    }
}
