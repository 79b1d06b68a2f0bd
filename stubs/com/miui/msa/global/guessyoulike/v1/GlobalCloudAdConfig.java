// Stand-in for the MSA ad SDK's cloud ad-config parcel (not served): for one kind of folder
// ("recommend", "games", "tools", "user_game" or "user"), whether its recommendations are on by
// default, whether guess-you-like ads are, and for user folders how many may show them.
package com.miui.msa.global.guessyoulike.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalCloudAdConfig implements Parcelable {
    public static final Creator<GlobalCloudAdConfig> CREATOR = new GlobalCloudAdConfigCreator();

    private final String folder;
    private final boolean enabled;
    private final boolean guessYouLikeAdsOn;
    private final int maxCount;

    public GlobalCloudAdConfig(String folder, boolean enabled, boolean guessYouLikeAdsOn, int maxCount) {
        this.folder = folder;
        this.enabled = enabled;
        this.guessYouLikeAdsOn = guessYouLikeAdsOn;
        this.maxCount = maxCount;
    }

    GlobalCloudAdConfig(Parcel in) {
        folder = in.readString();
        enabled = in.readInt() != 0;
        guessYouLikeAdsOn = in.readInt() != 0;
        maxCount = in.readInt();
    }

    public String getFolder() {
        return folder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isGuessYouLikeAdsOn() {
        return guessYouLikeAdsOn;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folder);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(guessYouLikeAdsOn ? 1 : 0);
        dest.writeInt(maxCount);
    }
}
