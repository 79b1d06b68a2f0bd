// Stand-in for the MSA ad SDK's cloud-control parcel (not served): the ad config
// the service hands out.
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalColudControlInfo implements Parcelable {
    public static final Creator<GlobalColudControlInfo> CREATOR = new Creator<GlobalColudControlInfo>() {
        @Override
        public GlobalColudControlInfo createFromParcel(Parcel in) {
            return new GlobalColudControlInfo(GlobalCloudAdConfig.CREATOR.createFromParcel(in));
        }

        @Override
        public GlobalColudControlInfo[] newArray(int size) {
            return new GlobalColudControlInfo[size];
        }
    };

    private final GlobalCloudAdConfig config;

    public GlobalColudControlInfo(GlobalCloudAdConfig config) {
        this.config = config;
    }

    public GlobalCloudAdConfig getConfig() {
        return config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        config.writeToParcel(dest, flags);
    }
}
