package com.miui.home.launcher;

/**
 * The states the launcher shows: the workspace or the app drawer.
 */
public class LauncherState {
    public static final LauncherState NORMAL = new LauncherState("NORMAL");
    public static final LauncherState ALL_APPS = new LauncherState("ALL_APPS");
    private final String mName;

    private LauncherState(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
