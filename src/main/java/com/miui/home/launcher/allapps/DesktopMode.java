package com.miui.home.launcher.allapps;

/**
 * Every app sits on the home screens; there is no app drawer.
 */
public class DesktopMode extends LauncherMode {
    @Override
    public String getModeName() {
        return modeDatabasePath.getDesktopModeName();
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
