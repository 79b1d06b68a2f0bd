package com.miui.home.launcher;

import com.miui.launcher.sosc.module.SoscEvent;

/**
 * Keeps the launcher's split-screen state, as the last split-screen event told it.
 */
public class LauncherSoscController {
    private static final LauncherSoscController sInstance = new LauncherSoscController();
    private final SoscEvent mSoscEvent = new SoscEvent();

    public static LauncherSoscController getInstance() {
        return sInstance;
    }

    public SoscEvent getSoscEvent() {
        return mSoscEvent;
    }
}
