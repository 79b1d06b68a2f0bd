package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * An event the host tracks; its values are checked the way AnalyticsUtil.loadAnalyticsValue does
 * and queued under the event's name.
 */
public class AnalyticsEvent {
    @NonNull
    public final String name;
    private final JSONObject values = new JSONObject();

    public AnalyticsEvent(@NonNull String name) {
        this.name = name;
    }

    protected void setValue(@NonNull String source, @NonNull String key, @Nullable Object value) {
        AnalyticsUtil.loadAnalyticsValue(source + "." + name, values, key, value);
    }

    @NonNull
    public JSONObject toJson() {
        return values;
    }

    /** Hands the event to the SDK, or queues it until the SDK is initialized. */
    public boolean track() {
        return BranchSearchInternal.trackEvent(this);
    }
}
