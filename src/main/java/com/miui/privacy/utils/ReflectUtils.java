/*
 * Builds JVM type descriptors for classes and uses them in the keys of a cache of reflected public
 * methods, which it then invokes. invokeObject and callStaticMethod compute a descriptor such as
 * "(ILjava/lang/String;)V", get the Method through getMethod from the cache or by lookup, and call
 * it, returning null if lookup or call fails. The caches are plain static HashMaps shared by all
 * callers.
 */
package com.miui.privacy.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {
    /**
     * Keyed by class, name and descriptor; a miss is filled by Class.getMethod, which finds public
     * methods only, including inherited ones.
     */
    private static Map<String, Method> sMethodCache = new HashMap<String, Method>();
    private static Map<String, Field> sFieldCache;
    private static Class<?>[] PRIMITIVE_CLASSES;
    private static String[] SIGNATURE_OF_PRIMTIVE_CLASSES;

    static {
        sFieldCache = new HashMap<String, Field>();
        // The two arrays are parallel: the class at index i has its descriptor letter at index i
        // of the other, e.g. Long.TYPE at index 5 maps to "J".
        PRIMITIVE_CLASSES =
                new Class<?>[] {
                    Boolean.TYPE,
                    Byte.TYPE,
                    Character.TYPE,
                    Short.TYPE,
                    Integer.TYPE,
                    Long.TYPE,
                    Float.TYPE,
                    Double.TYPE,
                    Void.TYPE
                };
        SIGNATURE_OF_PRIMTIVE_CLASSES =
                new String[] {"Z", "B", "C", "S", "I", "J", "F", "D", "V"};
    }

    public static <T> T callStaticMethod(
            Class<?> clazz,
            Class<T> returnType,
            String name,
            Class<?>[] paramsType,
            Object... params) {
        // A null target makes Method.invoke make a static call.
        return invokeObject(clazz, null, name, returnType, paramsType, params);
    }

    private static String generateMethodCacheKey(
            Class<?> targetClass, String name, String methodSig) {
        StringBuilder sb = new StringBuilder();
        // Example: String.valueOf with descriptor "(I)Ljava/lang/String;" gives the key "class
        // java.lang.String/valueOf/(I)Ljava/lang/String;".
        sb.append(targetClass.toString());
        sb.append("/");
        sb.append(name);
        sb.append("/");
        sb.append(methodSig);
        return sb.toString();
    }

    public static Method getMethod(
            Class<?> cls, String name, String methodSig, Class<?>... parameterTypes) {
        Method method = null;
        try {
            String key = generateMethodCacheKey(cls, name, methodSig);
            // The descriptor only sets the cache entry apart; on a miss the lookup itself uses
            // only the name and parameterTypes.
            method = sMethodCache.get(key);
            if (method == null) {
                method = cls.getMethod(name, parameterTypes);
                // Failed lookups are logged and not stored, so each later call tries
                // Class.getMethod again and gets null again until it succeeds.
                sMethodCache.put(key, method);
            }
        } catch (Exception e) {
            Log.d("ReflectUtils", "getMethod", e);
        }
        return method;
    }

    public static String getMethodSignature(Class<?> returnType, Class<?>... argTypes) {
        StringBuilder signature = new StringBuilder();
        signature.append('(');
        // A null argTypes is treated like no arguments, giving "()" followed by the return
        // descriptor.
        if (argTypes != null) {
            for (Class<?> argType : argTypes) {
                signature.append(getSignature(argType));
            }
        }
        signature.append(')');
        signature.append(getSignature(returnType));
        return signature.toString();
    }

    public static String getSignature(Class<?> clazz) {
        for (int i = 0; i < PRIMITIVE_CLASSES.length; i++) {
            if (clazz == PRIMITIVE_CLASSES[i]) {
                return SIGNATURE_OF_PRIMTIVE_CLASSES[i];
            }
        }
        return getSignature(clazz.getName());
    }

    /**
     * Example: "java.lang.String" becomes "Ljava/lang/String;", while an array name such as
     * "[Ljava.lang.String;" only has its dots replaced, giving "[Ljava/lang/String;".
     */
    public static String getSignature(String typeName) {
        String result = typeName;
        for (int i = 0; i < PRIMITIVE_CLASSES.length; i++) {
            if (PRIMITIVE_CLASSES[i].getName().equals(result)) {
                // primitive types are not wrapped as object types
                return SIGNATURE_OF_PRIMTIVE_CLASSES[i];
            }
        }
        result = result.replace(".", "/");
        // Array names from Class.getName already start with '[' and are in descriptor form, so
        // they are not wrapped in "L...;".
        if (!result.startsWith("[")) {
            result = "L" + result + ";";
        }
        return result;
    }

    public static <T> T invokeObject(
            Class<?> targetClass,
            Object obj,
            String methodName,
            Class<?> returnType,
            Class<?>[] paramTypes,
            Object... params) {
        try {
            String methodSignature = getMethodSignature(returnType, paramTypes);
            Method method = getMethod(targetClass, methodName, methodSignature, paramTypes);
            if (method == null) {
                return null;
            }
            // The cast to T is unchecked, so a wrong type shows up as a ClassCastException where
            // the caller uses the result, outside this try.
            return (T) method.invoke(obj, params);
        } catch (Exception e) {
            Log.e("ReflectUtils", "invokeObject", e);
            return null;
        }
    }
}
