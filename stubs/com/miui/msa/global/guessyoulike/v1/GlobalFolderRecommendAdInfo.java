// Stand-in for the MSA ad SDK's recommended-app parcel (not served): the app's package.
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalFolderRecommendAdInfo implements Parcelable {
    public static final Creator<GlobalFolderRecommendAdInfo> CREATOR = new Creator<GlobalFolderRecommendAdInfo>() {
        @Override
        public GlobalFolderRecommendAdInfo createFromParcel(Parcel in) {
            GlobalFolderRecommendAdInfo info = new GlobalFolderRecommendAdInfo();
            info.packageName = in.readString();
            return info;
        }

        @Override
        public GlobalFolderRecommendAdInfo[] newArray(int size) {
            return new GlobalFolderRecommendAdInfo[size];
        }
    };

    private String packageName;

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
