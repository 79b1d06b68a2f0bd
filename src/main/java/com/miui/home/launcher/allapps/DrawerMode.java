package com.miui.home.launcher.allapps;

/**
 * The home screens hold what the user puts there; all apps are in the app drawer.
 */
public class DrawerMode extends LauncherMode {
    @Override
    public String getModeName() {
        return modeDatabasePath.getDrawerModeName();
    }

    @Override
    public boolean supportAssistant() {
        return true;
    }

    @Override
    public boolean supportFeed() {
        return true;
    }
}
