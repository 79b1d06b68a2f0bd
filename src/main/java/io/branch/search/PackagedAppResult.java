package io.branch.search;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/** An app result tagged with the name of the search path that found it. */
public class PackagedAppResult extends BranchLocalAppResult {
    @NonNull
    public final String source;

    PackagedAppResult(@NonNull BranchLocalAppResult result, @NonNull String source) {
        super(result);
        this.source = source;
    }

    @Override
    public JSONObject getClickJson() {
        JSONObject json = super.getClickJson();
        if (json != null) AnalyticsUtil.loadClickValue(this, json, "source", source);
        return json;
    }
}
