// Stand-in for the MSA ad SDK's v2 recommended-app parcel (not served): the app's id, package, title and icon address.
package com.miui.msa.internal.preinstall.v2;

import android.os.Parcel;
import android.os.Parcelable;

public class FolderRecommendAdInfo implements Parcelable {
    public static final Creator<FolderRecommendAdInfo> CREATOR = new Creator<FolderRecommendAdInfo>() {
        @Override
        public FolderRecommendAdInfo createFromParcel(Parcel in) {
            return new FolderRecommendAdInfo(in.readLong(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public FolderRecommendAdInfo[] newArray(int size) {
            return new FolderRecommendAdInfo[size];
        }
    };

    private final long id;
    private final String packageName;
    private final String title;
    private final String iconUri;

    public FolderRecommendAdInfo(String packageName) {
        this(0, packageName, null, null);
    }

    public FolderRecommendAdInfo(long id, String packageName, String title, String iconUri) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.iconUri = iconUri;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUri() {
        return iconUri;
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
        dest.writeLong(id);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(iconUri);
    }
}
