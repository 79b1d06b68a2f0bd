/*
 * Rebuilds local link results from a parcel by passing the whole parcel to the result class's
 * parcel constructor.
 */
package io.branch.search;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalLinkResultCreator implements Parcelable.Creator<BranchLocalLinkResult> {
    @Override
    public BranchLocalLinkResult createFromParcel(Parcel source) {
        return new BranchLocalLinkResult(source);
    }

    @Override
    public BranchLocalLinkResult[] newArray(int size) {
        return new BranchLocalLinkResult[size];
    }
}
