/*
 * Parcelable value holder for one preinstall ad: several strings plus an int type code that marks
 * it as an app or a hybrid ad. The parcel constructor and writeToParcel handle the same seven
 * fields in the same order. CREATOR uses that constructor to rebuild instances on the receiving
 * side.
 */
package com.miui.msa.preinstall.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class PreinstallAdInfo implements Parcelable {
    /**
     * Parcelable requires this creator for unmarshalling; newArray only allocates an array filled
     * with nulls.
     */
    public static final Parcelable.Creator<PreinstallAdInfo> CREATOR = new Parcelable.Creator<PreinstallAdInfo>() {

        @Override
        public PreinstallAdInfo createFromParcel(Parcel parcel) {
            return new PreinstallAdInfo(parcel);
        }

        @Override
        public PreinstallAdInfo[] newArray(int size) {
            return new PreinstallAdInfo[size];
        }
    };
    private static final int TYPE_APP = 1;
    private static final int TYPE_HYBRID = 2;
    private String ex;
    private String hybridIntent;
    /**
     * Only objects made with the no-arg constructor keep this empty default; the parcel
     * constructor overwrites it with whatever was written, which can be null.
     */
    private String iconUri = "";
    private String packageName;
    private String passback;
    private String title;
    private int type;

    public PreinstallAdInfo() {
    }

    /**
     * The read order must match writeToParcel exactly, since values are taken by position and a
     * different order would put them into the wrong fields.
     */
    protected PreinstallAdInfo(Parcel parcel) {
        this.title = parcel.readString();
        this.packageName = parcel.readString();
        this.iconUri = parcel.readString();
        this.passback = parcel.readString();
        this.ex = parcel.readString();
        this.type = parcel.readInt();
        this.hybridIntent = parcel.readString();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getEx() {
        return this.ex;
    }

    public String getHybridIntent() {
        return this.hybridIntent;
    }

    public String getIconUri() {
        return this.iconUri;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPassback() {
        return this.passback;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns true only for type 1 (TYPE_APP); isHybridType checks for 2, so any other value makes
     * both return false.
     */
    public boolean isAppType() {
        return this.type == 1;
    }

    public boolean isHybridType() {
        return this.type == 2;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public void setHybridIntent(String hybridIntent) {
        this.hybridIntent = hybridIntent;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.packageName);
        parcel.writeString(this.iconUri);
        parcel.writeString(this.passback);
        parcel.writeString(this.ex);
        parcel.writeInt(this.type);
        parcel.writeString(this.hybridIntent);
    }
}
