package io.branch.search

import android.content.pm.LauncherActivityInfo

/**
 * Chooses which of a list of activities should become the launch activity.
 *
 */
object LauncherActivityChooser {
    /**
     * Select the launch activity from the list of activities.
     *
     * @param activities The activities.
     * @return The selected activity.
     */
    @JvmStatic
    fun selectLaunchActivity(activities: List<LauncherActivityInfo>): LauncherActivityInfo {
        // An empty list throws, a single entry is returned as is, and with several entries the
        // listed search activity wins if present, else the first entry.
        if (activities.size != 1) {
            if (activities.size > 1) {
                // Pick the Google activity if there are more than one
                activities.find {
                    it.componentName.packageName ==
                            "com.google.android.googlequicksearchbox" &&
                            it.componentName.className ==
                            "com.google.android.googlequicksearchbox.SearchActivity"
                }?.let {
                    return it
                }
            } else {
                throw IllegalStateException("No activities to launch")
            }
        }
        return activities[0] // Otherwise, pick the front one
    }
}
