/*
 * Base for objects that map workspace screens to item indexes and track the current screen.
 * Subclasses supply the queries and the onCreate, onPause and onResume lifecycle hooks.
 */
package com.miui.home.launcher.common;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.Workspace;

import java.util.List;

public abstract class CurrentIndexMediator {
    protected Launcher mLauncher;
    /**
     * Stays -1 until a subclass sets a current screen.
     */
    protected int mCurrentScreenIndex = -1;
    protected Workspace mWorkspace;

    public abstract List<Integer> getAllIndexesOnScreen(int screenIndex);

    public abstract List<Long> getCurrentAllScreenID();

    public abstract List<Integer> getCurrentAllScreenIndex();

    public abstract boolean isInCurrentScreen(int index);

    public abstract void onCreate();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void updateIndex(int index, boolean flag);

    public CurrentIndexMediator(Workspace workspace) {
        this.mWorkspace = workspace;
        // The launcher is read once here and is not refreshed afterwards.
        this.mLauncher = Application.getLauncher();
    }
}
