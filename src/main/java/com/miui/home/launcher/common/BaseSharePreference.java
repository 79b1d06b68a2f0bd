/*
 * Wraps one SharedPreferences file, named at construction and opened on first use through the
 * application instance in private mode. Every read and write goes through getPreferences, so the
 * file is fetched once and reused. Each put opens its own editor for a single key: apply returns
 * at once and writes to disk later, while commit blocks until the write is done.
 */
package com.miui.home.launcher.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.miui.home.launcher.Application;

import java.util.Map;
import java.util.Set;

/**
 * A named preference store of the app. Writes are applied in the background; the *Force writes
 * are committed before they return.
 */
public class BaseSharePreference {
    private final String mName;
    /**
     * Null until the first getPreferences call, which fills it.
     */
    private SharedPreferences mPreferences;

    public BaseSharePreference(String name) {
        mName = name;
    }

    protected SharedPreferences getPreferences() {
        if (mPreferences == null) {
            mPreferences = Application.getInstance().getSharedPreferences(mName, Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getPreferences().getStringSet(key, defaultValue);
    }

    /** The value under the key as text, whatever its type; null when there is none. */
    public String getValue(String key) {
        // getAll holds every entry of any type, so an int 3 gives "3" and a boolean true gives
        // "true".
        Map<String, ?> all = getPreferences().getAll();
        Object value = all.get(key);
        // The null check comes before String.valueOf, so a missing key gives null rather than the
        // text "null".
        return value == null ? null : String.valueOf(value);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void putBooleanForce(String key, boolean value) {
        // commit blocks the calling thread until the value is written; its success flag is
        // dropped.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Same blocking write as putBooleanForce, for an int.
     */
    public void putIntForce(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void putStringSet(String key, Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        // Removal is applied in the background like the other non-Force writes.
        getPreferences().edit().remove(key).apply();
    }
}
