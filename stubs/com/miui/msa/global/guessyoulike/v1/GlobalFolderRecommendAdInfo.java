// Stand-in for the MSA ad SDK's recommended-app parcel (not served): the app's id, package, title and icon address.
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalFolderRecommendAdInfo implements Parcelable {
    public static final Creator<GlobalFolderRecommendAdInfo> CREATOR = new Creator<GlobalFolderRecommendAdInfo>() {
        @Override
        public GlobalFolderRecommendAdInfo createFromParcel(Parcel in) {
            GlobalFolderRecommendAdInfo info = new GlobalFolderRecommendAdInfo();
            info.id = in.readLong();
            info.packageName = in.readString();
            info.title = in.readString();
            info.iconUri = in.readString();
            return info;
        }

        @Override
        public GlobalFolderRecommendAdInfo[] newArray(int size) {
            return new GlobalFolderRecommendAdInfo[size];
        }
    };

    private long id;
    private String packageName;
    private String title;
    private String iconUri;

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUri() {
        return iconUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(iconUri);
    }
}
