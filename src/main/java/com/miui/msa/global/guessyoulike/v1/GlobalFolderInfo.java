/*
 * Carries a folder's title, package name, member package list and tag ids across a Binder call as
 * a Parcelable, and serves as the request argument of loadDesktopRecommendAdInfo. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so both must change
 * together.
 */
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GlobalFolderInfo implements Parcelable {
    List<String> packages = new ArrayList<>();
    String folderTitle;
    String packageName;
    String[] tagIds;

    public GlobalFolderInfo() {}

    protected GlobalFolderInfo(Parcel in) {
        // readStringList fills the list already held by packages, which the field initializer
        // makes non-null before this line runs.
        in.readStringList(packages);
        folderTitle = in.readString();
        packageName = in.readString();
        // A tagIds array written as null comes back as null here rather than as an empty array.
        tagIds = in.createStringArray();
    }

    public static final Creator<GlobalFolderInfo> CREATOR = new Creator<GlobalFolderInfo>() {
        @Override
        public GlobalFolderInfo createFromParcel(Parcel in) {
            return new GlobalFolderInfo(in);
        }

        @Override
        public GlobalFolderInfo[] newArray(int size) {
            return new GlobalFolderInfo[size];
        }
    };

    public String getFolderTitle() {
        return folderTitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getPackages() {
        return packages;
    }

    public String[] getTagIds() {
        return tagIds;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up in the next
     * writeToParcel.
     */
    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public void setTagIds(String[] tagIds) {
        this.tagIds = tagIds;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(packages);
        dest.writeString(folderTitle);
        dest.writeString(packageName);
        dest.writeStringArray(tagIds);
    }
}
