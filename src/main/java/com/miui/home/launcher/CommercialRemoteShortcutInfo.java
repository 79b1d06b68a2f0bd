package com.miui.home.launcher;

import android.content.ComponentName;
import android.content.Intent;

import com.miui.home.launcher.commercial.recommend.RecommendInfo;

/**
 * An app the ad service recommends in a folder (item type 15, not installed): its title, icon and
 * package come from the recommendation.
 */
public class CommercialRemoteShortcutInfo extends RemoteShortcutInfo {
    private final RecommendInfo mRecommendInfo;

    public CommercialRemoteShortcutInfo(RecommendInfo recommendInfo, long container) {
        super(15);
        mRecommendInfo = recommendInfo;
        setTitle(recommendInfo.getTitle());
        setNetIconUrl(recommendInfo.getIconUri());
        setPackageName(recommendInfo.getPackageName());
        mIntent = new Intent().setComponent(new ComponentName(recommendInfo.getPackageName(), "invalidClassName"));
        this.container = container;
    }

    public RecommendInfo getRecommendInfo() {
        return mRecommendInfo;
    }
}
