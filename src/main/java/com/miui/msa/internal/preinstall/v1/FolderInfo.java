/*
 * Holds a folder's title and its package names, and carries them across Binder as a Parcelable
 * that CREATOR rebuilds on the receiving side.
 */
package com.miui.msa.internal.preinstall.v1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹信息
 */
public class FolderInfo implements Parcelable {
    /**
     * Starts empty so the parcel constructor can fill it in place; getPackages returns this same
     * list object, and setPackages swaps in the caller's list.
     */
    List<String> packages = new ArrayList<>();
    String folderTitle;

    public FolderInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes: the string list first, then the title, or
     * the values get mixed up.
     */
    protected FolderInfo(Parcel in) {
        in.readStringList(packages);
        folderTitle = in.readString();
    }

    public static final Creator<FolderInfo> CREATOR = new Creator<FolderInfo>() {
        @Override
        public FolderInfo createFromParcel(Parcel in) {
            return new FolderInfo(in);
        }

        @Override
        public FolderInfo[] newArray(int size) {
            return new FolderInfo[size];
        }
    };

    public String getFolderTitle() {
        return folderTitle;
    }

    public List<String> getPackages() {
        return packages;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(packages);
        dest.writeString(folderTitle);
    }
}
