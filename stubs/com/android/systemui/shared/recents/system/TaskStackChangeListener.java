// Stand-in for the system UI shared library's TaskStackChangeListener.
package com.android.systemui.shared.recents.system;

public abstract class TaskStackChangeListener {
    /** Called on the main thread when the recent tasks changed. */
    public void onTaskStackChanged() {
    }

    /** Called off the main thread when the recent tasks changed. */
    public void onTaskStackChangedBackground() {
    }
}
