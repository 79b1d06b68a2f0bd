package com.miui.home.launcher.commercial.recommend;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.common.PreferenceUtils;

/**
 * The "recommended apps" row of a folder: whether the user has it on (per folder, in the
 * preferences) and whether it may show. No recommendation service runs here, so it shows nothing.
 */
public class RecommendController {
    private final FolderInfo mInfo;

    private RecommendController(FolderInfo info) {
        mInfo = info;
    }

    public static RecommendController getController(FolderInfo info) {
        return new RecommendController(info);
    }

    private String getSwitchKey() {
        return "key_recommend_apps_switch_" + mInfo.id;
    }

    public boolean isRecommendSwitchOn() {
        return PreferenceUtils.getBoolean(Application.getInstance(), getSwitchKey(), false);
    }

    public void setRecommendSwitchOn(boolean on) {
        PreferenceUtils.putBoolean(Application.getInstance(), getSwitchKey(), on);
    }

    public void removeRecommendSwitchSharedPreference() {
        PreferenceUtils.removeKey(Application.getInstance(), getSwitchKey());
    }

    public boolean canRecommendScreenShow() {
        return false;
    }

    public void onCurrentScreenShowing() {
    }

    public void onBinded(boolean isCleared) {
    }
}
