package com.miui.home.launcher.allapps;

/**
 * Large icons on a fixed grid, without the minus-one screen or the feed.
 */
public class ElderlyManMode extends LauncherMode {
    @Override
    public String getModeName() {
        return modeDatabasePath.getElderlyManModeName();
    }

    @Override
    public boolean supportAssistant() {
        return false;
    }

    @Override
    public boolean supportFeed() {
        return false;
    }
}
