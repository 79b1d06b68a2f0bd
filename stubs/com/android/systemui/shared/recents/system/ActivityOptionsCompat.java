// Stand-in for the system UI shared library's ActivityOptionsCompat: ActivityOptions the launcher
// builds for starting recent tasks, handed on to the framework's ActivityOptions.
package com.android.systemui.shared.recents.system;

import android.app.ActivityOptions;
import android.content.Context;

public class ActivityOptionsCompat {
    /** Options that start the task without a window animation of its own. */
    public static ActivityOptions makeCustomAnimation(Context context) {
        return ActivityOptions.makeCustomAnimation(context, 0, 0);
    }

    /** Options whose window animation the launcher runs itself, through the adapter's runner. */
    public static ActivityOptions makeRemoteAnimation(RemoteAnimationAdapterCompat remoteAnimationAdapter) {
        return ActivityOptions.makeRemoteAnimation(remoteAnimationAdapter.getWrapped());
    }

    /** Keeps the recent-task order as it is while switching between tasks. */
    public static ActivityOptions setFreezeRecentTasksReordering(ActivityOptions options) {
        options.setFreezeRecentTasksReordering();
        return options;
    }
}
