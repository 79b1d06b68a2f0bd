// Stand-in for the handoff SDK's manager, which no registry serves: owns the
// controller and keeps the latest tasks reported for each handoff id.
package com.xiaomi.dist.handoff.system;

import android.content.Context;

import com.xiaomi.dist.handoff.parcel.LocalHandoffTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandoffControllerManager {
    private final HandoffController mController;
    private final Map<Integer, LocalHandoffTask[]> mTasks = new ConcurrentHashMap<>();

    public HandoffControllerManager(Context context) {
        mController = new HandoffController(context, new HandoffControllerManagerTaskListener(this));
    }

    public HandoffController getController() {
        return mController;
    }

    public LocalHandoffTask[] getTasks(int handoffId) {
        return mTasks.getOrDefault(handoffId, new LocalHandoffTask[0]);
    }

    void handleTaskUpdate(int handoffId, LocalHandoffTask[] tasks) {
        mTasks.put(handoffId, tasks);
    }
}
