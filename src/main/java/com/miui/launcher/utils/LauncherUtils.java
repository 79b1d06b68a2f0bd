package com.miui.launcher.utils;

import android.os.UserHandle;

public class LauncherUtils {
    /** The handle that addresses every user, for broadcasts meant for all of them. */
    public static UserHandle getAllUserHandle() {
        return UserHandle.ALL;
    }
}
