/*
 * Builds a remote-search link from one entry of a server app's "links" array, taking the link,
 * result id and entity id from the JSON, and rebuilds one from a Parcel through CREATOR. It
 * reports its API name as remote search.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/** A link of a remote search result. */
public class BranchLinkResult extends BranchBaseLinkResult {
    public static final Parcelable.Creator<BranchLinkResult> CREATOR = new Parcelable.Creator<BranchLinkResult>() {
        @Override
        public BranchLinkResult createFromParcel(Parcel source) {
            return new BranchLinkResult(source);
        }

        @Override
        public BranchLinkResult[] newArray(int size) {
            return new BranchLinkResult[size];
        }
    };

    public BranchLinkResult(@NonNull JSONObject json, @Nullable String appName, @NonNull String packageName,
                            @NonNull UserHandle user, @Nullable String requestId) {
        // result_id becomes null, not 0, when the key is absent. Metadata is always null for links
        // built this way.
        super(json, appName, json.optString("link", null), json.has("result_id") ? json.optInt("result_id") : null,
                packageName, json.optString("entity_id", null), null, user, requestId);
    }

    public BranchLinkResult(Parcel in) {
        super(in);
    }

    @Nullable
    @Override
    public String getApiName() {
        return "remote_search";
    }
}
