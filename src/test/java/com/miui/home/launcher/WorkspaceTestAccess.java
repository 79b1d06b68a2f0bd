package com.miui.home.launcher;

/** Lets tests in other packages start and load the launcher the way the workspace tests do. */
public final class WorkspaceTestAccess {
    public static Launcher startAndLoad() throws InterruptedException {
        return WorkspaceLoadTest.startAndLoad().get();
    }

    public static ShortcutIcon firstIcon(CellLayout cellLayout) {
        return WorkspaceInteractionTest.firstIcon(cellLayout);
    }
}
