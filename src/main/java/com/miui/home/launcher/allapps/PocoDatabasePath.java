package com.miui.home.launcher.allapps;

/**
 * The mode folders of the sub-brand launcher, which keeps its own names apart from the main one's.
 */
public class PocoDatabasePath implements LauncherModeDatabasePath {
    @Override
    public String getDesktopModeName() {
        return "poco_desktop";
    }

    @Override
    public String getDrawerModeName() {
        return "poco_drawer";
    }

    @Override
    public String getElderlyManModeName() {
        return "poco_elderly";
    }
}
