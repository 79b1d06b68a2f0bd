/*
 * Wraps the platform SystemProperties getters and setters through ReflectUtils.callStaticMethod.
 * Every method rejects a key longer than 31 characters with IllegalArgumentException before any
 * reflective call, and set also rejects non-null values longer than 91 characters. When the
 * platform class cannot be loaded, the stack trace is printed and each getter returns a fallback
 * instead of throwing.
 */
package com.miui.launcher.utils;

import com.miui.privacy.utils.ReflectUtils;

// Reflective access to the hidden android.os.SystemProperties.
public class SystemProperties {
    /**
     * The constructor always throws, so neither this class nor a subclass can be instantiated.
     */
    protected SystemProperties() throws InstantiationException {
        throw new InstantiationException("Cannot instantiate utility class");
    }

    public static String get(String key) {
        // A 31-character key passes and a 32-character key throws. If the class is missing, the
        // result is "".
        if (key.length() <= 31) {
            try {
                return (String) ReflectUtils.callStaticMethod(Class.forName("android.os.SystemProperties"), String.class, "get", new Class[]{String.class}, new Object[]{key});
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            throw new IllegalArgumentException("key.length > 31");
        }
    }

    public static String get(String key, String def) {
        if (key.length() > 31) {
            throw new IllegalArgumentException("key.length > 31");
        }
        try {
            String value = (String) ReflectUtils.callStaticMethod(Class.forName("android.os.SystemProperties"), String.class, "get", new Class[]{String.class}, new Object[]{key});
            // A null or empty platform value counts as unset. For example, get("x", "d") on an
            // unset property returns "d".
            if (value == null || value.length() == 0) {
                return def;
            }
            return value;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        if (key.length() <= 31) {
            try {
                // def is forwarded to the platform getBoolean, which supplies it when the property
                // is unset.
                return ((Boolean) ReflectUtils.callStaticMethod(Class.forName("android.os.SystemProperties"), Boolean.TYPE, "getBoolean", new Class[]{String.class, Boolean.TYPE}, new Object[]{key, Boolean.valueOf(def)})).booleanValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            throw new IllegalArgumentException("key.length > 31");
        }
    }

    public static int getInt(String key, int def) {
        if (key.length() <= 31) {
            try {
                // Both an unset property (via the platform's own default) and a missing class
                // yield def.
                return ((Integer) ReflectUtils.callStaticMethod(Class.forName("android.os.SystemProperties"), Integer.TYPE, "getInt", new Class[]{String.class, Integer.TYPE}, new Object[]{key, Integer.valueOf(def)})).intValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return def;
            }
        } else {
            throw new IllegalArgumentException("key.length > 31");
        }
    }

    /**
     * The numeric and boolean overloads convert to a decimal or "true"/"false" string and then go
     * through set(String, String)'s checks. Even Long.MIN_VALUE, at 20 characters, is within the
     * 91-character limit.
     */
    public static void set(String key, int val) {
        set(key, Integer.toString(val));
    }

    public static void set(String key, long val) {
        set(key, Long.toString(val));
    }

    public static void set(String key, String val) {
        // The key is checked before the value, so a call where both are too long reports the key.
        if (key.length() > 31) {
            throw new IllegalArgumentException("key.length > 31");
        } else if (val == null || val.length() <= 91) {
            try {
                ReflectUtils.callStaticMethod(Class.forName("android.os.SystemProperties"), Boolean.TYPE, "set", new Class[]{String.class, String.class}, new Object[]{key, val});
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("val.length > 91");
        }
    }

    public static void set(String key, boolean val) {
        set(key, Boolean.toString(val));
    }
}
