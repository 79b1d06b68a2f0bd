package com.miui.home.recents;

import android.os.SystemProperties;

/**
 * How a task that is shown in a small window comes back from recents.
 */
public class ForegroundTaskHelper {
    /** The small window is remembered, so the task returns full screen rather than as a window. */
    public static final boolean IS_NEED_REMEMBER = SystemProperties.getBoolean("persist.sys.miui_freeform_remember", false);
}
