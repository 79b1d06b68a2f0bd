package com.mi.globallauncher.manager;

import android.app.Application;

/**
 * The search SDK's entry in the launcher: it holds the application the SDK works in.
 */
public class BranchImplement {
    private static final BranchImplement sInstance = new BranchImplement();

    public static BranchImplement getInstance() {
        return sInstance;
    }

    public boolean isDebug() {
        return (getApplication().getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Application getApplication() {
        return com.miui.home.launcher.Application.getInstance();
    }
}
