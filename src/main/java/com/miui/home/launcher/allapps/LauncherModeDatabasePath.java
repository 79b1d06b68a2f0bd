package com.miui.home.launcher.allapps;

/**
 * Names of the folders (under the app's databases) that each launcher mode keeps its database in.
 */
public interface LauncherModeDatabasePath {
    String getDesktopModeName();

    String getDrawerModeName();

    String getElderlyManModeName();
}
