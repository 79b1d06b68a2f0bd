package io.branch.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's settings for the SDK: the key, the search server and the user's tracking status.
 * Every endpoint is a path under the server URL, which the host sets (no default server).
 */
public class BranchConfiguration {
    @Nullable
    public BranchTrackingStatus trackingStatus;
    @Nullable
    private String branchKey;
    @NonNull
    private String serverUrl = "";
    @NonNull
    private String languageTag = "";
    private final List<ConfigurationSyncListener> listeners = new ArrayList<>();

    /** Sets the status the user starts with; initialize fails without it. */
    public BranchConfiguration trackingStatus(@NonNull BranchTrackingStatus status) {
        this.trackingStatus = status;
        return this;
    }

    public BranchConfiguration setBranchKey(@Nullable String branchKey) {
        this.branchKey = branchKey;
        return this;
    }

    /** The search server, e.g. "http://127.0.0.1:8080"; a trailing slash is dropped. */
    public BranchConfiguration setServerUrl(@NonNull String serverUrl) {
        this.serverUrl = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
        return this;
    }

    @Nullable
    public String getBranchKey() {
        return branchKey;
    }

    @NonNull
    public String getApiUrl() {
        return serverUrl + "/v1/analytics";
    }

    @NonNull
    public String getSearchUrl() {
        return serverUrl + "/v1/search";
    }

    @NonNull
    public String getAutosuggestUrl() {
        return serverUrl + "/v1/autosuggest";
    }

    @NonNull
    public String getAppStoreSearchUrl() {
        return serverUrl + "/v1/appstore";
    }

    @NonNull
    public String getPingServiceUrl() {
        return serverUrl + "/v1/ping";
    }

    /** No advertising id service runs here, so there is none. */
    @Nullable
    public String getGaid() {
        return null;
    }

    @NonNull
    public String getLanguageTag() {
        return languageTag;
    }

    public boolean isOptedOut() {
        return trackingStatus != BranchTrackingStatus.OPTED_IN;
    }

    /** The status the feature rules are checked against: opted out unless opted in. */
    @NonNull
    public BranchTrackingStatus getOptedOutTrackingStatus() {
        return isOptedOut() ? BranchTrackingStatus.OPTED_OUT : BranchTrackingStatus.OPTED_IN;
    }

    public void addListener(@NonNull ConfigurationSyncListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void initialize(@NonNull Context context) {
        refresh(context);
    }

    /** Reads the locale again and tells the listeners the configuration is synced. */
    public void refresh(@NonNull Context context) {
        languageTag = Util.getLocale(context).toLanguageTag();
        List<ConfigurationSyncListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (ConfigurationSyncListener listener : copy) {
            listener.onConfigurationSynced(this);
        }
    }

    public void appendBindings(@NonNull JSONObject bindings, @NonNull Context context, @Nullable KBranchRemoteConfiguration remoteConfiguration) {
        try {
            bindings.putOpt("branch_key", branchKey);
            bindings.put("locale", languageTag);
            bindings.put("opted_in", isOptedOut() ? 0 : 1);
        } catch (JSONException e) {
            Logger.logError("BranchConfiguration.appendBindings", e);
        }
    }
}
