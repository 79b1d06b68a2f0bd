/*
 * Supplies one fixed folder name per launcher mode, which each mode's getModeName returns when
 * this is the path in use.
 */
package com.miui.home.launcher.allapps;

/**
 * The mode folders of the launcher.
 */
public class MiuiDatabasePath implements LauncherModeDatabasePath {
    @Override
    public String getDesktopModeName() {
        return "desktop";
    }

    @Override
    public String getDrawerModeName() {
        return "drawer";
    }

    @Override
    public String getElderlyManModeName() {
        return "elderly";
    }
}
