// Stand-in for the MSA ad SDK's cloud-control parcel (not served): the ad config the service
// hands out, one entry per kind of folder.
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GlobalColudControlInfo implements Parcelable {
    public static final Creator<GlobalColudControlInfo> CREATOR = new Creator<GlobalColudControlInfo>() {
        @Override
        public GlobalColudControlInfo createFromParcel(Parcel in) {
            return new GlobalColudControlInfo(in.createTypedArrayList(GlobalCloudAdConfig.CREATOR));
        }

        @Override
        public GlobalColudControlInfo[] newArray(int size) {
            return new GlobalColudControlInfo[size];
        }
    };

    private final List<GlobalCloudAdConfig> configs;

    public GlobalColudControlInfo(List<GlobalCloudAdConfig> configs) {
        this.configs = configs != null ? configs : new ArrayList<>();
    }

    public List<GlobalCloudAdConfig> getConfigs() {
        return configs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(configs);
    }
}
