package com.miui.home.launcher;

import java.util.ArrayList;
import java.util.List;

/** Tells the views that asked when the launcher moves from one state (LauncherState) to another. */
public class LauncherStateManager {
    private final List<StateListener> mListeners = new ArrayList<>();

    public void addStateListener(StateListener listener) {
        mListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        mListeners.remove(listener);
    }

    public interface StateListener {
        void onStateTransitionStart(LauncherState toState);

        void onStateTransitionComplete(LauncherState finalState);
    }
}
