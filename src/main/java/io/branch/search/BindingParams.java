package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns the binds stored beside a query (a JSON array of binding keys) into the query's
 * arguments, resolving each key.
 */
public abstract class BindingParams {
    @Nullable
    public abstract String resolve(@NonNull String key);

    /** The arguments of one statement; an empty text gives none. */
    @NonNull
    public String[] bind(@Nullable String binds) {
        return parseSingle(binds);
    }

    @NonNull
    public String[] parseSingle(@Nullable String binds) {
        if (binds == null || binds.trim().isEmpty()) return new String[0];
        try {
            return resolveAll(new JSONArray(binds));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid binds: " + binds, e);
        }
    }

    /** A JSON array of key arrays, one argument set per statement run. */
    @NonNull
    public List<String[]> parseBatch(@Nullable String binds) {
        List<String[]> out = new ArrayList<>();
        if (binds == null || binds.trim().isEmpty()) return out;
        try {
            JSONArray batch = new JSONArray(binds);
            for (int i = 0; i < batch.length(); i++) {
                out.add(resolveAll(batch.getJSONArray(i)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid batch binds: " + binds, e);
        }
        return out;
    }

    private String[] resolveAll(JSONArray keys) throws JSONException {
        String[] args = new String[keys.length()];
        for (int i = 0; i < keys.length(); i++) {
            args[i] = resolve(keys.getString(i));
        }
        return args;
    }
}
