// Stand-in for the vendor blur library's reflection helper (served by no registry): finds and calls
// hidden framework methods; a method or call that is not there gives null.
package com.miui.blur.sdk.backdrop;

import android.util.Log;

import java.lang.reflect.Method;

class ReflectUtils {
    private static final String TAG = "BlurReflectUtils";

    static Method getMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            Log.w(TAG, "no method " + clazz.getName() + "." + name, e);
            return null;
        }
    }

    static Object invokeMethod(Object target, Method method, Object[] args) {
        if (target == null || method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, "call of " + method.getName() + " failed", e);
            return null;
        }
    }
}
