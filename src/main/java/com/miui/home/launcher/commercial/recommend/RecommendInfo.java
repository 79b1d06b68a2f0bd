package com.miui.home.launcher.commercial.recommend;

import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.internal.preinstall.v2.FolderRecommendAdInfo;

/**
 * One recommended app as a folder shows it, over the ad it came from (a global guess-you-like ad
 * or a domestic preinstall ad); getData gives that ad back for reporting.
 */
public class RecommendInfo {
    private final Object mData;
    private final long mId;
    private final String mPackageName;
    private final String mTitle;
    private final String mIconUri;

    public RecommendInfo(GlobalFolderRecommendAdInfo info) {
        mData = info;
        mId = info.getId();
        mPackageName = info.getPackageName();
        mTitle = info.getTitle();
        mIconUri = info.getIconUri();
    }

    public RecommendInfo(FolderRecommendAdInfo info) {
        mData = info;
        mId = info.getId();
        mPackageName = info.getPackageName();
        mTitle = info.getTitle();
        mIconUri = info.getIconUri();
    }

    public Object getData() {
        return mData;
    }

    public long getId() {
        return mId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIconUri() {
        return mIconUri;
    }
}
