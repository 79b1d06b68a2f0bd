// Stand-in for the vendor's exposed hidden activity-task API (com.android.hideapi, not served):
// "pause advanced" asks the framework to pause the activities of the given tasks ahead of the
// usual order (so their media stops at once). This host has no such call; the stand-in keeps the
// tasks that are asked to pause early until the request is taken back.
package com.android.hideapi;

import java.util.LinkedHashSet;
import java.util.Set;

public class ActivityTaskManagerExpose {
    private static final ActivityTaskManagerExpose sService = new ActivityTaskManagerExpose();
    private final Set<Integer> mPauseAdvancedTasks = new LinkedHashSet<>();
    private boolean mPauseMusic;

    public static ActivityTaskManagerExpose getService() {
        return sService;
    }

    public synchronized void invokeSetPauseAdvanced(int[] taskIds, boolean pauseMusic) {
        for (int taskId : taskIds) {
            mPauseAdvancedTasks.add(taskId);
        }
        mPauseMusic = pauseMusic;
    }

    public synchronized void unSetPauseAdvanced(boolean resume) {
        mPauseAdvancedTasks.clear();
        mPauseMusic = false;
    }
}
