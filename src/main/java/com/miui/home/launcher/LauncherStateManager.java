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

    /** The launcher has moved to the state: each listener is told of the start and the end. */
    public void goToState(LauncherState state, boolean animated) {
        for (StateListener listener : new ArrayList<>(mListeners)) {
            listener.onStateTransitionStart(state);
        }
        for (StateListener listener : new ArrayList<>(mListeners)) {
            listener.onStateTransitionComplete(state);
        }
    }

    public interface StateListener {
        void onStateTransitionStart(LauncherState toState);

        void onStateTransitionComplete(LauncherState finalState);
    }
}
