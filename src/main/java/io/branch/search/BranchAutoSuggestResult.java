/*
 * Turns an autosuggest response into a list of suggestions plus a request id, and carries that
 * pair across Parcels. parseFromJson wraps the response in a VirtualRequest, registers each
 * suggestion with it, and calls finish after the loop. The result takes its request id from that
 * request. writeToParcel writes the list and then the id, and CREATOR reads them back in the same
 * order.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchAutoSuggestResult implements Parcelable {
    @NonNull public final List<BranchAutoSuggestion> suggestions;
    @NonNull public final String requestId;

    /**
     * Reads must follow the write order in writeToParcel: first the typed list, then the request
     * id string.
     */
    public static final Creator<BranchAutoSuggestResult> CREATOR = new Creator<BranchAutoSuggestResult>() {
        @Override
        public BranchAutoSuggestResult createFromParcel(Parcel in) {
            List<BranchAutoSuggestion> suggestions = new ArrayList<BranchAutoSuggestion>();
            in.readTypedList(suggestions, BranchAutoSuggestion.CREATOR);
            String requestId = in.readString();
            return new BranchAutoSuggestResult(suggestions, requestId);
        }

        @Override
        public BranchAutoSuggestResult[] newArray(int size) {
            return new BranchAutoSuggestResult[size];
        }
    };

    public BranchAutoSuggestResult(@NonNull List<BranchAutoSuggestion> suggestions, @NonNull String requestId) {
        this.suggestions = suggestions;
        this.requestId = requestId;
    }

    public static BranchAutoSuggestResult parseFromJson(BranchAutoSuggestRequest parent, JSONObject jsonResult) {
        // The request id comes from "request_id" through optString, so a missing field still
        // yields a string.
        VirtualRequest request = new VirtualRequest(parent, "autosuggest", "autosuggest", jsonResult.optString("request_id"), VirtualRequest.defaultParams());
        List<BranchAutoSuggestion> suggestions = new ArrayList<BranchAutoSuggestion>();
        JSONArray resultsArray = jsonResult.optJSONArray("results");
        if (resultsArray != null) {
            for (int i = 0; i < resultsArray.length(); i++) {
                try {
                    // An entry that is not an object, or that lacks a string "suggestion", is
                    // logged and skipped, so suggestions can be shorter than results. A missing
                    // "result_id" reads as 0 through optInt.
                    JSONObject suggestionObject = resultsArray.getJSONObject(i);
                    String suggestion = suggestionObject.getString("suggestion");
                    int resultId = suggestionObject.optInt("result_id");
                    BranchAutoSuggestion autoSuggestion = new BranchAutoSuggestion(request.mediator, suggestion, request.requestId, resultId);
                    request.addResult(autoSuggestion);
                    suggestions.add(autoSuggestion);
                } catch (JSONException e) {
                    Logger.logError("BranchAutoSuggestResult.createFromJson", e);
                }
            }
        }
        // finish runs after every suggestion is added, including when "results" is absent and the
        // list is empty.
        request.finish();
        return new BranchAutoSuggestResult(suggestions, request.requestId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public List<BranchAutoSuggestion> getSuggestions() {
        return suggestions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(suggestions);
        dest.writeString(requestId);
    }
}
