package com.miui.home.launcher;

import org.robolectric.android.controller.ActivityController;

/** Starts the Launcher for tests of other packages and finds what it shows. */
public class LauncherTestSupport {
    public static ActivityController<Launcher> startAndLoad() throws InterruptedException {
        return WorkspaceLoadTest.startAndLoad();
    }

    /** The first folder on the first screen. */
    public static FolderInfo firstFolder(Launcher launcher) {
        CellLayout screen = launcher.getWorkspace().getCellLayout(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof FolderIcon) {
                return (FolderInfo) screen.getChildAt(i).getTag();
            }
        }
        return null;
    }
}
