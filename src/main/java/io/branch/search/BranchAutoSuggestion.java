/*
 * Holds one suggested completion with the request id and result id it came from, and writes them
 * to a Parcel in the order suggestion, request id, result id. The request reference is transient
 * and never written, so a copy read from a Parcel has a null request.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One completion of the typed text. */
public class BranchAutoSuggestion implements Parcelable {
    public static final Creator<BranchAutoSuggestion> CREATOR = new Creator<BranchAutoSuggestion>() {
        @Override
        public BranchAutoSuggestion createFromParcel(Parcel in) {
            // Reads in the same order writeToParcel writes. The request cannot be restored, so
            // null is passed.
            return new BranchAutoSuggestion(null, in.readString(), in.readString(), in.readInt());
        }

        @Override
        public BranchAutoSuggestion[] newArray(int size) {
            return new BranchAutoSuggestion[size];
        }
    };

    @Nullable
    private final transient VirtualRequest request;
    @NonNull
    private final String suggestion;
    @Nullable
    public final String requestId;
    public final int resultId;

    public BranchAutoSuggestion(@Nullable VirtualRequest request, @NonNull String suggestion, @Nullable String requestId, int resultId) {
        this.request = request;
        this.suggestion = suggestion;
        this.requestId = requestId;
        this.resultId = resultId;
    }

    @NonNull
    public String getSuggestion() {
        return suggestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(suggestion);
        dest.writeString(requestId);
        dest.writeInt(resultId);
    }
}
