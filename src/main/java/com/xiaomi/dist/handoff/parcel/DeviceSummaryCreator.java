/*
 * Parcelable factory that rebuilds DeviceSummary objects through their Parcel constructor and
 * allocates typed DeviceSummary arrays on request.
 */
package com.xiaomi.dist.handoff.parcel;

import android.os.Parcel;
import android.os.Parcelable;

class DeviceSummaryCreator implements Parcelable.Creator<DeviceSummary> {
    @Override
    public DeviceSummary createFromParcel(Parcel source) {
        return new DeviceSummary(source);
    }

    @Override
    public DeviceSummary[] newArray(int size) {
        return new DeviceSummary[size];
    }
}
