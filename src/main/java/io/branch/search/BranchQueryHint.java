/*
 * Holds one search hint with the request id and result id it came from. It writes them to a Parcel
 * in the order hint, request id, result id, and CREATOR reads them back in that same order into
 * the constructor.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A text the user may want to search for. */
public class BranchQueryHint implements Parcelable {
    public static final Creator<BranchQueryHint> CREATOR = new Creator<BranchQueryHint>() {
        @Override
        public BranchQueryHint createFromParcel(Parcel in) {
            // The reads must match writeToParcel's order; reordering either side scrambles the
            // fields.
            return new BranchQueryHint(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public BranchQueryHint[] newArray(int size) {
            return new BranchQueryHint[size];
        }
    };

    @NonNull
    public final String hint;
    @Nullable
    public final String requestId;
    public final int resultId;

    public BranchQueryHint(@NonNull String hint, @Nullable String requestId, int resultId) {
        this.hint = hint;
        this.requestId = requestId;
        this.resultId = resultId;
    }

    @NonNull
    public String getHint() {
        return hint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hint);
        dest.writeString(requestId);
        dest.writeInt(resultId);
    }
}
