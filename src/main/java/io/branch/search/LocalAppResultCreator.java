/*
 * Parcelable creator that rebuilds BranchLocalAppResult through its Parcel constructor and
 * allocates typed arrays of it.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalAppResultCreator implements Parcelable.Creator<BranchLocalAppResult> {

    @Override
    public BranchLocalAppResult createFromParcel(Parcel source) {
        return new BranchLocalAppResult(source);
    }

    @Override
    public BranchLocalAppResult[] newArray(int size) {
        return new BranchLocalAppResult[size];
    }
}
