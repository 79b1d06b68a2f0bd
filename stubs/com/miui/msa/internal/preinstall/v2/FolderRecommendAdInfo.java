// Stand-in for the MSA ad SDK's v2 recommended-app parcel (not served): the app's package.
package com.miui.msa.internal.preinstall.v2;

import android.os.Parcel;
import android.os.Parcelable;

public class FolderRecommendAdInfo implements Parcelable {
    public static final Creator<FolderRecommendAdInfo> CREATOR = new Creator<FolderRecommendAdInfo>() {
        @Override
        public FolderRecommendAdInfo createFromParcel(Parcel in) {
            return new FolderRecommendAdInfo(in.readString());
        }

        @Override
        public FolderRecommendAdInfo[] newArray(int size) {
            return new FolderRecommendAdInfo[size];
        }
    };

    private final String packageName;

    public FolderRecommendAdInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }
}
