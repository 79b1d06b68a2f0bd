package com.miui.home.recents.messages;

import com.android.systemui.shared.recents.model.Task;

/**
 * The app info of a recent task is asked for (long press where no task menu shows).
 */
public class ShowApplicationInfoEvent {
    public final Task task;

    public ShowApplicationInfoEvent(Task task) {
        this.task = task;
    }
}
