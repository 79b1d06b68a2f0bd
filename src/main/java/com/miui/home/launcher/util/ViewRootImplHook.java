/*
 * Reaches into the workspace's ViewRootImpl by reflection so the launcher can swap its display
 * listener for a proxy and trigger traversals on demand. hookViewRootImpl must run first. It
 * replaces the registered listener with a proxy that forwards only onDisplayChanged, and stores
 * the view root and its scheduleTraversals method. scheduleTraversal then invokes that method, and
 * releaseHook unregisters the proxy.
 */
package com.miui.home.launcher.util;

import android.hardware.display.DisplayManager.DisplayListener;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.common.Utilities;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ViewRootImplHook {
    private static final String TAG = "Launcher_ViewRootImplHook";
    private DisplayListener mDisplayListenerHook;
    private Object mViewRootImpl;
    private Method mScheduleTraversals;
    private boolean mHooked = false;

    @Nullable
    public static ViewRootImplHook getInstance() {
        // Returns null when Utilities.ATLEAST_R is true, so callers must check for null before
        // hooking.
        if (Utilities.ATLEAST_R) {
            return null;
        } else {
            return new ViewRootImplHook();
        }
    }

    public void hookViewRootImpl(@NonNull Launcher launcher) {
        // Keeps a second proxy from being registered. mHooked is set only after every reflective
        // step succeeds, so a failure that is caught and logged below lets a later call retry.
        if (mHooked) {
            return;
        }

        try {
            Workspace workspace = launcher.getWorkspace();
            Object viewRootImpl = workspace.getClass().getMethod("getViewRootImpl").invoke(workspace);
            Class<?> viewRootImplClass = Class.forName("android.view.ViewRootImpl");
            Field displayListenerField = viewRootImplClass.getDeclaredField("mDisplayListener");
            displayListenerField.setAccessible(true);
            Object oldDisplayListener = displayListenerField.get(viewRootImpl);
            ViewRootImplDisplayListenerHooker hooker = new ViewRootImplDisplayListenerHooker(oldDisplayListener);
            mDisplayListenerHook = (DisplayListener) Proxy.newProxyInstance(oldDisplayListener.getClass().getClassLoader(),
                    oldDisplayListener.getClass().getInterfaces(), hooker);
            Field handlerField = viewRootImplClass.getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Object handler = handlerField.get(viewRootImpl);
            // The original listener is unregistered and the proxy is registered on the view root's
            // own mHandler, so forwarded callbacks are delivered through that handler.
            Utilities.unRegisterDisplayListener(Application.getInstance(), (DisplayListener) oldDisplayListener);
            Utilities.registerDisplayListener(Application.getInstance(), mDisplayListenerHook, (Handler) handler);

            mViewRootImpl = viewRootImpl;
            mScheduleTraversals = viewRootImplClass.getDeclaredMethod("scheduleTraversals");
            mScheduleTraversals.setAccessible(true);
            Log.d(TAG, "hook success");
            mHooked = true;
        } catch (Exception e) {
            Log.d(TAG, "hookViewRootImpl", e);
        }
    }

    /**
     * Removes only the proxy registration; mHooked stays true, so hookViewRootImpl will not
     * install a hook again on this instance.
     */
    public void releaseHook() {
        Utilities.unRegisterDisplayListener(Application.getInstance(), mDisplayListenerHook);
    }

    public void scheduleTraversal() {
        // Does nothing until a hook has stored both the view root and its method; invocation
        // errors are only logged.
        if (mScheduleTraversals != null && mViewRootImpl != null) {
            try {
                mScheduleTraversals.invoke(mViewRootImpl);
            } catch (Exception e) {
                Log.d(TAG, "scheduleTraversal", e);
            }
        }
    }

    // Forwards only display-change callbacks to the original listener.
    private static class ViewRootImplDisplayListenerHooker implements InvocationHandler {
        private final Object mObject;

        private ViewRootImplDisplayListenerHooker(Object object) {
            mObject = object;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Arguments pass through to the original listener unchanged; every other callback
            // returns null without reaching it.
            if ("onDisplayChanged".equals(method.getName())) {
                return method.invoke(mObject, args);
            } else {
                return null;
            }
        }
    }
}
