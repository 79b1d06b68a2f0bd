package io.branch.search;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/** A result or entity whose clicks are reported to analytics under its API name. */
public interface AnalyticsEntity {
    @Nullable
    JSONObject getClickJson();

    @Nullable
    String getApiName();

    String getFullAnalyticsEntityName();
}
