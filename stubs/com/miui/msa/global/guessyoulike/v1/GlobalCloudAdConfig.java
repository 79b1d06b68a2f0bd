// Stand-in for the MSA ad SDK's cloud ad-config parcel (not served): whether a
// folder may show recommendations.
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalCloudAdConfig implements Parcelable {
    public static final Creator<GlobalCloudAdConfig> CREATOR = new GlobalCloudAdConfigCreator();

    private final boolean enabled;

    public GlobalCloudAdConfig(boolean enabled) {
        this.enabled = enabled;
    }

    GlobalCloudAdConfig(Parcel in) {
        enabled = in.readInt() != 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled ? 1 : 0);
    }
}
