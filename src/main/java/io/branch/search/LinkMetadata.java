/*
 * Wraps a link's extra fields as a JSON object and converts them to and from JSON text.
 */
package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/** Extra fields of a link as the server or the database sent them. */
public class LinkMetadata {
    @NonNull
    public final JSONObject json;

    public LinkMetadata(@NonNull JSONObject json) {
        this.json = json;
    }

    @Nullable
    static LinkMetadata fromString(@Nullable String text) {
        // Null or unparsable text gives no metadata rather than an error, so callers must handle
        // null.
        if (text == null) return null;
        try {
            return new LinkMetadata(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return json.toString();
    }
}
