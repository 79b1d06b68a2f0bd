// Stand-in for the system UI shared library's ActivityManagerWrapper: the launcher's way to the
// activity-task manager. Back navigation is asked of the framework service by reflection.
package com.android.systemui.shared.recents.system;

import android.app.ActivityTaskManager;
import android.util.Log;

import java.lang.reflect.Method;

public class ActivityManagerWrapper {
    private static final String TAG = "ActivityManagerWrapper";
    private static final ActivityManagerWrapper sInstance = new ActivityManagerWrapper();

    public static ActivityManagerWrapper getInstance() {
        return sInstance;
    }

    /**
     * Starts a back navigation: calls startBackNavigation with the given signature on the
     * activity-task service. Returns its BackNavigationInfo, or null where there is none.
     */
    public static Object getBackNavigationInfo(Class<?>[] parameterTypes, Object[] args) {
        try {
            Object service = ActivityTaskManager.getService();
            Method method = service.getClass().getMethod("startBackNavigation", parameterTypes);
            return method.invoke(service, args);
        } catch (Exception e) {
            Log.w(TAG, "getBackNavigationInfo", e);
            return null;
        }
    }

    /** Calls methodName on the OnBackInvokedCallback that the back navigation info holds. */
    public static void invokeOnBackInvokedCallbackMethod(Object backNavigationInfo, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method getter = backNavigationInfo.getClass().getMethod("getOnBackInvokedCallback");
            Object callback = getter.invoke(backNavigationInfo);
            if (callback == null) {
                return;
            }
            // Looked up on the callback interface: the implementing class need not be public.
            Method method = getter.getReturnType().getMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
            method.invoke(callback, args);
        } catch (Exception e) {
            Log.w(TAG, "invokeOnBackInvokedCallbackMethod " + methodName, e);
        }
    }
}
