package io.branch.search;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/** The apps a remote search found, with the request that asked for them. */
public class BranchSearchResult extends BranchSearchResult2<BranchAppResult> {
    @NonNull
    private final BranchSearchRequest branchSearchRequest;

    BranchSearchResult(@NonNull BranchSearchRequest request, String requestId, List<BranchAppResult> results) {
        super(requestId, results);
        this.branchSearchRequest = request;
    }

    @NonNull
    public BranchSearchRequest getBranchSearchRequest() {
        return branchSearchRequest;
    }

    /**
     * Parses the server's answer {"request_id", "results": [app, ...]}; an app object that is not
     * an object is skipped. Each app is added to the returned request.
     */
    @NonNull
    public static Pair<BranchSearchResult, VirtualRequest> from(@NonNull BranchSearchRequest request, @NonNull JSONObject json) {
        VirtualRequest virtualRequest = new VirtualRequest(request, "remote_search", "app",
                json.optString("request_id"), VirtualRequest.defaultParams());
        List<BranchAppResult> apps = new ArrayList<>();
        JSONArray results = json.optJSONArray("results");
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                JSONObject app = results.optJSONObject(i);
                if (app == null) {
                    Logger.log("BranchSearchResult.from", "result " + i + " is not an object");
                    continue;
                }
                BranchAppResult result = BranchAppResult.fromJson(app, virtualRequest.getSessionId(), virtualRequest.requestId, i);
                virtualRequest.addResult(result);
                apps.add(result);
            }
        }
        return new Pair<>(new BranchSearchResult(request, virtualRequest.requestId, apps), virtualRequest);
    }
}
