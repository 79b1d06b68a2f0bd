package io.branch.search;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Callback receiving a JSON object.
 */
public interface JsonCallback {
    /**
     * The argument may be null, so implementations must handle a missing object.
     */
    void onJsonReceived(@Nullable JSONObject json);
}
