/*
 * Parcelable creator that rebuilds GlobalCloudAdConfig through its Parcel constructor and
 * allocates typed arrays during unmarshalling.
 */
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

final class GlobalCloudAdConfigCreator implements Parcelable.Creator<GlobalCloudAdConfig> {
    @Override
    public GlobalCloudAdConfig createFromParcel(Parcel s) {
        return new GlobalCloudAdConfig(s);
    }

    @Override
    public GlobalCloudAdConfig[] newArray(int size) {
        return new GlobalCloudAdConfig[size];
    }
}
