// Stand-in for the MSA ad SDK's v1 cloud-control parcel (not served): whether folder
// recommendations are switched on.
package com.miui.msa.internal.preinstall.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class CNColudControlInfo implements Parcelable {
    public static final Creator<CNColudControlInfo> CREATOR = new Creator<CNColudControlInfo>() {
        @Override
        public CNColudControlInfo createFromParcel(Parcel in) {
            return new CNColudControlInfo(in.readInt() != 0);
        }

        @Override
        public CNColudControlInfo[] newArray(int size) {
            return new CNColudControlInfo[size];
        }
    };

    private final boolean enabled;

    public CNColudControlInfo(boolean enabled) {
        this.enabled = enabled;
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
