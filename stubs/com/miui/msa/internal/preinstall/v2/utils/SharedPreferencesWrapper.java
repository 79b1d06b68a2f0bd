// Stand-in for the MSA ad SDK's preferences wrapper (not served): one named store of
// the application; a read that fails gives the default, and a string set comes back as a copy the
// caller may change.
package com.miui.msa.internal.preinstall.v2.utils;

import android.app.AppGlobals;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class SharedPreferencesWrapper {
    private final String mName;
    private SharedPreferences mPrefs;

    public SharedPreferencesWrapper(String name) {
        mName = name;
    }

    static SharedPreferences _access$100(SharedPreferencesWrapper wrapper) {
        return wrapper.prefs();
    }

    private synchronized SharedPreferences prefs() {
        if (mPrefs == null) {
            mPrefs = AppGlobals.getInitialApplication().getSharedPreferences(mName, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    private static <T> T read(Callable<T> reader, T def) {
        try {
            return reader.call();
        } catch (Exception e) {
            MLog.e("SharedPreferencesWrapper", "read failed", e);
            return def;
        }
    }

    public int getInt(String key, int def) {
        return read(new SharedPreferencesWrapper$4(this, key, def), def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        Set<String> stored = read(() -> prefs().getStringSet(key, def), def);
        return stored == null ? null : new HashSet<>(stored);
    }

    public void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }
}
