/*
 * Builds a remote-search app result from one object of the server's JSON, turning each object in
 * its "links" array into a link result, and rebuilds one from a Parcel through CREATOR. The
 * package and app names come from the JSON, and the app name falls back to the package name. The
 * user is always the current process's user handle. It reports its API name as remote search,
 * overriding the base class's local search.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** An app of a remote search result. */
public class BranchAppResult extends BranchBaseAppResult<BranchLinkResult> {
    public static final Parcelable.Creator<BranchAppResult> CREATOR = new Parcelable.Creator<BranchAppResult>() {
        @Override
        public BranchAppResult createFromParcel(Parcel source) {
            return new BranchAppResult(source);
        }

        @Override
        public BranchAppResult[] newArray(int size) {
            return new BranchAppResult[size];
        }
    };

    BranchAppResult(@NonNull JSONObject json, @Nullable String sessionId, @Nullable String requestId, int resultId, @NonNull List<BranchLinkResult> links) {
        // "app_name" falls back to "package_name", and "result_id" in the JSON wins over the
        // position passed in: {"result_id": 7} at position 2 gives result id 7, while an object
        // with no "result_id" gives 2.
        super(json.optString("package_name"), json.optString("app_name", json.optString("package_name")), Process.myUserHandle(),
                sessionId, requestId, json.optInt("result_id", resultId), json, links);
    }

    public BranchAppResult(Parcel in) {
        super(in, BranchLinkResult.CREATOR);
    }

    /** An app object of the server's "results" array, with its "links". */
    @NonNull
    static BranchAppResult fromJson(@NonNull JSONObject json, @Nullable String sessionId, @Nullable String requestId, int position) {
        List<BranchLinkResult> links = new ArrayList<>();
        JSONArray array = json.optJSONArray("links");
        String packageName = json.optString("package_name");
        String appName = json.optString("app_name", packageName);
        // A missing "links" key gives an empty list. Entries that are not objects are skipped, so
        // the link count can be less than the array length.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject link = array.optJSONObject(i);
                if (link != null) {
                    links.add(new BranchLinkResult(link, appName, packageName, Process.myUserHandle(), requestId));
                }
            }
        }
        return new BranchAppResult(json, sessionId, requestId, position, links);
    }

    @Nullable
    @Override
    public String getApiName() {
        return "remote_search";
    }
}
