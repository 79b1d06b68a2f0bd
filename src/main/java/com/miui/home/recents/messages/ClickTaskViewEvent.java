/*
 * Immutable message holding only the task of the tapped card.
 */
package com.miui.home.recents.messages;

import com.android.systemui.shared.recents.model.Task;

/**
 * A recent-task card was tapped.
 */
public class ClickTaskViewEvent {
    public final Task task;

    public ClickTaskViewEvent(Task task) {
        this.task = task;
    }
}
