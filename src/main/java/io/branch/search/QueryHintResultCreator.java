package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Reads a BranchQueryHintResult in the order it is written: hints, then the request id. */
public class QueryHintResultCreator implements Parcelable.Creator<BranchQueryHintResult> {
    @Override
    public BranchQueryHintResult createFromParcel(Parcel in) {
        List<BranchQueryHint> hints = new ArrayList<>();
        in.readTypedList(hints, BranchQueryHint.CREATOR);
        return new BranchQueryHintResult(hints, in.readString());
    }

    @Override
    public BranchQueryHintResult[] newArray(int size) {
        return new BranchQueryHintResult[size];
    }
}
