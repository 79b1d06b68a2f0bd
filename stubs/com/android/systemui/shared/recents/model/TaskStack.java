// Stand-in for the system UI shared library's TaskStack: the recent tasks, most recent first.
package com.android.systemui.shared.recents.model;

import java.util.ArrayList;
import java.util.List;

public class TaskStack {
    private final ArrayList<Task> mTasks = new ArrayList<>();

    public void setTasks(List<Task> tasks) {
        this.mTasks.clear();
        this.mTasks.addAll(tasks);
    }

    public ArrayList<Task> getStackTasks() {
        return new ArrayList<>(this.mTasks);
    }

    public void removeTask(Task task) {
        this.mTasks.remove(task);
    }
}
