package com.miui.home.launcher.commercial.recommend;

import android.content.Context;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.CommercialRemoteShortcutInfo;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.commercial.recommend.global.GlobalRecommendController;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import miuix.os.Build;

/**
 * The "recommended apps" row of a folder: whether the user has it on (per folder, in the
 * preferences), whether it may show, and the recommendations last requested for it. The global
 * build asks the ad service through GlobalRecommendController; other builds have no
 * recommendation service, so their requests bring nothing.
 */
public class RecommendController {
    protected final Context mContext;
    protected final FolderInfo mFolderInfo;
    private final List<RecommendInfo> mRecommendInfoList = new ArrayList<>();
    private long mLastRequestTime = -1;
    private long mTimestampOfOpenFolder;
    private final java.util.Set<String> mLoadingPackages = new java.util.HashSet<>();
    private RecommendShortcutsAdapter mAdapter;

    protected RecommendController(FolderInfo info) {
        mContext = Application.getInstance();
        mFolderInfo = info;
    }

    public static RecommendController getController(FolderInfo info) {
        if (Build.IS_MMETMA_LAUNCHER) {
            return new GlobalRecommendController(info);
        }
        return new RecommendController(info);
    }

    private String getSwitchKey() {
        return "key_recommend_apps_switch_" + mFolderInfo.id;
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

    public boolean canRecommendSwitchShow() {
        return false;
    }

    public boolean canRecommendScreenShow() {
        return canRecommendSwitchShow() && isRecommendSwitchOn();
    }

    public boolean canShowOldRecommendData() {
        return haveData();
    }

    public void onCurrentScreenShowing() {
    }

    public void onBinded(boolean isCleared) {
    }

    /** Asks for recommendations unless the row may not show or what it holds may still show. */
    public void requestRecommendWithCheck() {
        if (canRecommendScreenShow() && !canShowOldRecommendData()) {
            requestRecommendImmediately(0);
        }
    }

    public void requestRecommendImmediately(int adCount) {
        requestRecommend(mFolderInfo, this::onRecommendDataRequested, adCount);
    }

    public void requestRecommend(FolderInfo folderInfo, Consumer<List<RecommendInfo>> consumer, int adCount) {
        MiuiHomeLog.log("RecommendController", "no folder recommend service on this build");
    }

    private void onRecommendDataRequested(List<RecommendInfo> list) {
        mLastRequestTime = System.currentTimeMillis();
        if (list == null || list.isEmpty()) {
            onRequestedDataEmpty();
            return;
        }
        mRecommendInfoList.clear();
        mRecommendInfoList.addAll(list);
        Utilities.useLauncherToRunOnUiThread(this::refresh);
        MiuiHomeLog.log("RecommendController", "folder recommend data requested, size=" + list.size());
        if (mFolderInfo.isOpened()) {
            trackViewEvents();
        }
    }

    private void onRequestedDataEmpty() {
        Utilities.useLauncherToRunOnUiThread(new RecommendControllerEmptyRunnable(this));
    }

    // The service had nothing (or could not be asked): what was shown is dropped.
    public void _lambda$onRequestedDataEmpty$2$RecommendController() {
        mRecommendInfoList.clear();
        refresh();
        MiuiHomeLog.log("RecommendController", "requested folder recommend data is empty");
    }

    /** The recommendations as the folder's recommend screen shows them (made on first use). */
    public RecommendShortcutsAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new RecommendShortcutsAdapter(this);
            refresh();
        }
        return mAdapter;
    }

    /** Shows what the controller holds now; apps whose download started are not shown. */
    public void refresh() {
        if (mAdapter == null) {
            return;
        }
        List<CommercialRemoteShortcutInfo> items = new ArrayList<>();
        for (RecommendInfo info : mRecommendInfoList) {
            if (!mLoadingPackages.contains(info.getPackageName())) {
                items.add(new CommercialRemoteShortcutInfo(info, mFolderInfo.id));
            }
        }
        mAdapter.setItems(items);
    }

    /** An app dragged out of the recommend screen came back to it. */
    public void add(CommercialRemoteShortcutInfo info) {
        if (!mRecommendInfoList.contains(info.getRecommendInfo())) {
            mRecommendInfoList.add(info.getRecommendInfo());
        }
    }

    /** The store began to download the app: it shows as loading and leaves the recommendations. */
    public void onAppStartDownload(String packageName) {
        mLoadingPackages.add(packageName);
        refresh();
    }

    public boolean isLoadingAnimationShortcutInfo(CommercialRemoteShortcutInfo info) {
        return mLoadingPackages.contains(info.getPackageName());
    }

    public int count() {
        return mRecommendInfoList.size();
    }

    public boolean haveData() {
        return !mRecommendInfoList.isEmpty();
    }

    /** Requested recommendations may show for a day after the request; -1 before any request. */
    public long getViewExpireTime() {
        return mLastRequestTime == -1 ? -1 : mLastRequestTime + 24 * 60 * 60 * 1000L;
    }

    public void onFolderShowRecommends() {
        mTimestampOfOpenFolder = System.currentTimeMillis();
        if (haveData()) {
            trackViewEvents();
        }
        requestRecommendWithCheck();
    }

    public void onFolderHideRecommends() {
    }

    // Too few to page through: ask for more.
    public void onDoRefreshWhenLowContent() {
        requestRecommendImmediately(0);
    }

    // The user closed the row: its switch goes off and the folder hears of it.
    public void onXOutClick() {
        setRecommendSwitchOn(false);
        mFolderInfo.onRecommendAppsSwitchStateChanged(false);
    }

    public void onRecommendAppClick(RecommendInfo recommendInfo) {
        handleClick(mRecommendInfoList, mRecommendInfoList.indexOf(recommendInfo), mTimestampOfOpenFolder);
    }

    public void handleClick(List<RecommendInfo> recommendInfoList, int clickPosition, long timestampOfOpenFolder) {
    }

    public void trackViewEvent(RecommendInfo recommendInfo, int position) {
    }

    private void trackViewEvents() {
        new RecommendController$2(this, new ArrayList<>(mRecommendInfoList)).run();
    }
}
