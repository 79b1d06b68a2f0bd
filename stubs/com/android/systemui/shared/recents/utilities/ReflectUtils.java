// Stand-in for the system UI shared library's ReflectUtils: class lookup by name.
package com.android.systemui.shared.recents.utilities;

import android.util.Log;

public class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    /** The class of that name, or null when it cannot be loaded. */
    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "getClass " + className, e);
            return null;
        }
    }
}
