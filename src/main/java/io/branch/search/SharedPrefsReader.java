/*
 * Holds one in-memory copy of the SharedPrefsKey switches in the shared INSTANCE. reload clears
 * the map and reads every key from the settings file as a boolean that defaults to false.
 * getBoolean and isEnabled answer from that copy, so changes to the file show only after the next
 * reload.
 */
package io.branch.search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SDK's settings switches, read from the settings file by reload and kept in memory.
 */
public final class SharedPrefsReader {
    public static final SharedPrefsReader INSTANCE = new SharedPrefsReader();

    private final Map<SharedPrefsKey, Boolean> values = new EnumMap<>(SharedPrefsKey.class);

    public synchronized void reload(@NonNull Context context) {
        SharedPreferences prefs = BranchSharedPrefs.get(context, BranchSharedPrefs.Files.settings);
        // Clearing and refilling happen under one lock, so a reader never sees a half-loaded map.
        values.clear();
        for (SharedPrefsKey key : SharedPrefsKey.values()) {
            values.put(key, prefs.getBoolean(key.name(), false));
        }
    }

    public synchronized boolean getBoolean(@NonNull SharedPrefsKey key) {
        Boolean value = values.get(key);
        // Before the first reload the map is empty, so every key reads false.
        return value != null && value;
    }

    public boolean isEnabled(@NonNull SharedPrefsKey key) {
        return getBoolean(key);
    }
}
