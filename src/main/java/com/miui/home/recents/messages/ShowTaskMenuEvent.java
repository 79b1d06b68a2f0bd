package com.miui.home.recents.messages;

import com.miui.home.recents.util.RelativePosition;
import com.miui.home.recents.views.TaskView;

/**
 * A long press on a task card asks for its menu, placed at the given side of the card.
 */
public class ShowTaskMenuEvent {
    public final TaskView taskView;
    public final RelativePosition position;

    public ShowTaskMenuEvent(TaskView taskView, RelativePosition position) {
        this.taskView = taskView;
        this.position = position;
    }
}
