/*
 * Holds the folder switches from the latest cloud-control update. updateInfo clears every field,
 * then hands each config in the info to the lambda method, which matches the config's folder name
 * to its fields. A config whose folder matches none of the five names changes nothing. The getters
 * only read fields, so they reflect the last updateInfo call; the last two answers are constants,
 * whatever the cloud sends.
 */
package com.miui.home.launcher.commercial.cloudSettings.global;

import android.text.TextUtils;

import com.miui.home.launcher.commercial.cloudSettings.CloudSettingsInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalCloudAdConfig;
import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;

/**
 * The global build's cloud switches, one config per kind of folder. Every switch is off until
 * the ad service's cloud control turns it on; an update first turns all of them off again.
 */
public class GlobalCloudSettingsInfo extends CloudSettingsInfo {
    private boolean mRecommendFolderSwitchOn;
    private boolean mRecommendFolderAdsOn;
    private boolean mGamesFolderSwitchOn;
    private boolean mGamesFolderAdsOn;
    private boolean mToolsFolderSwitchOn;
    private boolean mUserGameFolderSwitchOn;
    private boolean mUserFolderSwitchOn;
    /**
     * Taken only from a "user" config; it stays 0 when the update has none.
     */
    private int mUserFolderMaxCount;

    public void updateInfo(GlobalColudControlInfo info) {
        mRecommendFolderSwitchOn = mRecommendFolderAdsOn = false;
        mGamesFolderSwitchOn = mGamesFolderAdsOn = false;
        mToolsFolderSwitchOn = mUserGameFolderSwitchOn = mUserFolderSwitchOn = false;
        mUserFolderMaxCount = 0;
        updateEveryFolderInfo(info);
    }

    private void updateEveryFolderInfo(GlobalColudControlInfo info) {
        // The lambda object calls back into the public method below once per config, in list
        // order, so a later config for the same folder overwrites an earlier one.
        info.getConfigs().forEach(new _$$Lambda$GlobalCloudSettingsInfo$KCKCuEPpPEfz5NVKAQ8Q2KW2raM(this));
    }

    public void _lambda$updateEveryFolderInfo$0$GlobalCloudSettingsInfo(GlobalCloudAdConfig config) {
        // TextUtils.equals returns false against a null folder, so a config without a folder is
        // skipped.
        String folder = config.getFolder();
        if (TextUtils.equals(folder, "recommend")) {
            mRecommendFolderSwitchOn = config.isEnabled();
            mRecommendFolderAdsOn = config.isGuessYouLikeAdsOn();
        } else if (TextUtils.equals(folder, "games")) {
            mGamesFolderSwitchOn = config.isEnabled();
            mGamesFolderAdsOn = config.isGuessYouLikeAdsOn();
        } else if (TextUtils.equals(folder, "tools")) {
            // Tools and user-game configs carry only the enabled flag; their ad flags are not
            // kept.
            mToolsFolderSwitchOn = config.isEnabled();
        } else if (TextUtils.equals(folder, "user_game")) {
            mUserGameFolderSwitchOn = config.isEnabled();
        } else if (TextUtils.equals(folder, "user")) {
            mUserFolderSwitchOn = config.isEnabled();
            // Only the user folder keeps a maximum count, read alongside its switch.
            mUserFolderMaxCount = config.getMaxCount();
        }
    }

    public boolean isRecommendFolderSwitchOnAsDefault() {
        return mRecommendFolderSwitchOn;
    }

    public boolean isRecommendFolderGuessYouLikeAdsOnAsDefault() {
        return mRecommendFolderAdsOn;
    }

    public boolean isGamesFolderSwitchOnAsDefault() {
        return mGamesFolderSwitchOn;
    }

    public boolean isGameFolderGuessYouLikeAdsOnAsDefault() {
        return mGamesFolderAdsOn;
    }

    public boolean isToolsFolderSwitchOnAsDefault() {
        return mToolsFolderSwitchOn;
    }

    public boolean isUserGameFolderSwitchOnAsDefault() {
        return mUserGameFolderSwitchOn;
    }

    public boolean isUserFolderShowRecommendAppsAsDefault() {
        return mUserFolderSwitchOn;
    }

    public int getShowRecommendUserFolderMaxCount() {
        return mUserFolderMaxCount;
    }

    // The global folders have no x-out (GlobalRecommendController.onXOutClick), only refresh.
    @Override
    public boolean isShowXOut() {
        return false;
    }

    @Override
    public boolean isRequestWhenClickRefresh() {
        return true;
    }
}
