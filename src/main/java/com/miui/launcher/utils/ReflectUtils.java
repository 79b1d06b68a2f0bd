/*
 * Looks up framework classes, methods and static fields by name and calls or reads them
 * reflectively, giving null with a logged warning when a step fails. The call helpers all go
 * through invokeObject, which finds the method with getMethod before invoking it. A caller
 * therefore can't tell a missing member from a method that threw or returned null.
 */
package com.miui.launcher.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on framework classes and members that the SDK does not expose. Each lookup that
 * fails is logged and gives null.
 */
public class ReflectUtils {
    private static final String TAG = "Launcher.ReflectUtils";

    /**
     * Only ClassNotFoundException is caught; an error raised while the class initializes still
     * propagates.
     */
    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "getClass " + className, e);
            return null;
        }
    }

    /**
     * getDeclaredMethod sees methods of any access declared on clazz itself, not inherited ones; a
     * null parameterTypes array means no parameters.
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?> returnType, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes == null ? new Class[0] : parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            Log.w(TAG, "getMethod " + name, e);
            return null;
        }
    }

    public static <T> T callStaticMethod(Class<?> clazz, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) {
        return invokeObject(clazz, null, name, returnType, parameterTypes, args);
    }

    /**
     * The method is looked up on the target's runtime class, so target must not be null.
     */
    public static <T> T callObjectMethod(Object target, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) {
        return invokeObject(target.getClass(), target, name, returnType, parameterTypes == null ? new Class<?>[0] : parameterTypes, args);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeObject(Class<?> clazz, Object target, String name, Class<T> returnType, Class<?>[] parameterTypes, Object... args) {
        Method method = getMethod(clazz, name, returnType, parameterTypes);
        if (method == null) {
            return null;
        }
        try {
            // An exception thrown by the called method arrives wrapped in
            // InvocationTargetException and is caught below, so it also gives null.
            return (T) method.invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, "invoke " + name, e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getStaticFieldValue(Class<?> clazz, String name, Class<T> type) {
        if (clazz == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(null);
        } catch (Exception e) {
            Log.w(TAG, "getStaticFieldValue " + name, e);
            return null;
        }
    }
}
