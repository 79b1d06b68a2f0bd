/*
 * Parcelable holder for a list of query hints and an optional request id. writeToParcel writes the
 * list and then the id, so QueryHintResultCreator must read them in that order. requestId is not
 * final and may be reassigned after construction.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BranchQueryHintResult implements Parcelable {
    @NonNull public final List<BranchQueryHint> hints;
    @Nullable public String requestId;

    public static final Creator<BranchQueryHintResult> CREATOR = new QueryHintResultCreator();

    public BranchQueryHintResult(@NonNull List<BranchQueryHint> hints, @Nullable String requestId) {
        this.hints = hints;
        this.requestId = requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public List<BranchQueryHint> getHints() {
        return hints;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hints);
        dest.writeString(requestId);
    }
}
