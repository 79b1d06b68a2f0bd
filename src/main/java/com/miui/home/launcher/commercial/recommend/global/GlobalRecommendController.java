/*
 * Supplies folder app recommendations for the global build: it decides whether recommendations may
 * show, loads ad data off the calling thread, and reports views and clicks. requestRecommend runs
 * loadRecommendInfoList on a parallel executor and hands the result to the caller's consumer. That
 * loader builds a GlobalFolderInfo from the folder's request title, package names and optional tag
 * ids, asks GlobalGuessYouLikeAdHelper for ads, and wraps each one in a RecommendInfo. Clicks and
 * views go to BackgroundThread, where each RecommendInfo is turned back into
 * GlobalFolderRecommendAdInfo by casting its data. canRecommendSwitchShow can clear preinstall ads
 * from the folder adapter as a side effect.
 */
package com.miui.home.launcher.commercial.recommend.global;

import android.graphics.drawable.Drawable;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.RemoteShortcutInfo;
import com.miui.home.launcher.ShortcutsAdapter;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.commercial.CommercialCommons;
import com.miui.home.launcher.commercial.preinstall.global.GlobalPreinstallableFolderShortcutsAdapter;
import com.miui.home.launcher.commercial.privacy.PrivacyAuthorizationObserver;
import com.miui.home.launcher.commercial.recommend.RecommendController;
import com.miui.home.launcher.commercial.recommend.RecommendInfo;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.preinstall.v1.GlobalGuessYouLikeAdHelper;

import java.util.List;
import java.util.function.Consumer;

public class GlobalRecommendController extends RecommendController {

    public GlobalRecommendController(FolderInfo folderInfo) {
        super(folderInfo);
    }

    private GlobalFolderInfo buildFolderInfoUsedToRequestAdList(FolderInfo folderInfo) {
        GlobalFolderInfo globalFolderInfo = new GlobalFolderInfo();
        globalFolderInfo.setFolderTitle(folderInfo.getFolderNameUsedToRequestFolderAdList(mContext));
        globalFolderInfo.setPackages(folderInfo.getPackageNameList());
        // Tag ids are set only when the folder has them; otherwise the request carries just the
        // title and packages.
        if (folderInfo.getGlobalFolderTagIdToRequestRecommendAd() != null) {
            globalFolderInfo.setTagIds(folderInfo.getGlobalFolderTagIdToRequestRecommendAd());
        }
        return globalFolderInfo;
    }

    private boolean isPrivacyPolicyAllow() {
        PrivacyAuthorizationObserver instance = PrivacyAuthorizationObserver.getInstance();
        // A missing observer counts as no consent, and nothing is cleared in that case.
        if (instance == null) {
            return false;
        }
        boolean privacyPolicyAllow = instance.getPrivacyPolicyAllow();
        if (!privacyPolicyAllow) {
            // Drop preinstall ads already shown in the folder when the privacy policy is not accepted
            ShortcutsAdapter adapter = mFolderInfo.getAdapter(Application.getLauncherApplication());
            if (adapter instanceof GlobalPreinstallableFolderShortcutsAdapter) {
                ((GlobalPreinstallableFolderShortcutsAdapter) adapter).clearPreinstallAds();
            }
        }
        return privacyPolicyAllow;
    }

    /**
     * The cast expects data built by toRecommendInfo; any other data type throws
     * ClassCastException.
     */
    static GlobalFolderRecommendAdInfo toFolderRecommendAdInfo(RecommendInfo recommendInfo) {
        Object data = recommendInfo.getData();
        return (GlobalFolderRecommendAdInfo) data;
    }

    static RecommendInfo toRecommendInfo(GlobalFolderRecommendAdInfo folderRecommendAdInfo) {
        return new RecommendInfo(folderRecommendAdInfo);
    }

    public boolean canRecommendSwitchShow() {
        // All four checks must pass, and they short-circuit, so the privacy check and its ad
        // clearing run only when the first three are true.
        return DeviceConfig.isAppStoreEnabled()
                && DeviceConfig.isRecommendServerEnable()
                && !LauncherModeController.isElderlyManMode()
                && isPrivacyPolicyAllow();
    }

    public boolean canShowOldRecommendData() {
        // An expire time of -1 means the old data never expires; otherwise it stays usable while
        // the current time is below it, and some data must exist either way.
        return (getViewExpireTime() == -1 || System.currentTimeMillis() < getViewExpireTime()) && haveData();
    }

    @Override
    public void handleClick(List<RecommendInfo> recommendInfoList, int clickPosition, long timestampOfOpenFolder) {
        // The helper call runs on the background looper rather than the caller's thread, after the
        // list has been converted with toFolderRecommendAdInfo.
        BackgroundThread.post(() -> GlobalGuessYouLikeAdHelper.getInstance(mContext).handleClick(
                CommercialCommons.getFromRecommendInfoList(recommendInfoList, GlobalRecommendController::toFolderRecommendAdInfo), clickPosition, timestampOfOpenFolder));
    }

    private List<RecommendInfo> loadRecommendInfoList(FolderInfo folderInfo) {
        GlobalFolderInfo globalFolderInfo = buildFolderInfoUsedToRequestAdList(folderInfo);
        List<RecommendInfo> recommendInfoList = CommercialCommons.buildRecommendInfoList(GlobalGuessYouLikeAdHelper.getInstance(mContext).loadGlobalFolderRecommendAdInfo(globalFolderInfo),
                GlobalRecommendController::toRecommendInfo);
        CommercialCommons.filterRequestedAdList(recommendInfoList);
        return recommendInfoList;
    }

    private void handleViewEvent(RecommendInfo recommendInfo, int position) {
        Object data = recommendInfo.getData();
        GlobalGuessYouLikeAdHelper.getInstance(mContext).handleView((GlobalFolderRecommendAdInfo) data, position);
    }

    public void loadIcon(RemoteShortcutInfo recommendApp, Consumer<Drawable> consumer) {
        CommercialCommons.loadIconFromGlobal(recommendApp, consumer);
    }

    @Override
    public void onCurrentScreenShowing() {
        // Nothing is requested when the screen shows; this only logs, and loading is left to the
        // folder-open path.
        MiuiHomeLog.log("RecommendController", "folder display but only request when folder open");
    }

    public void onRecommendAppRemoved() {
        // The recommendations are refilled after an app is removed only while the folder is open;
        // a closed folder waits.
        if (mFolderInfo.isOpened()) {
            requestRecommendWithCheck();
            MiuiHomeLog.log("RecommendController", "onRecommendAppRemoved, try to request recommend app data");
        } else {
            MiuiHomeLog.log("RecommendController", "onRecommendAppRemoved, folder is closed and don't request data when folder is closed");
        }
    }

    @Override
    public void onXOutClick() {
        // The global build offers no x-out for folder recommendations, so this always throws.
        throw new UnsupportedOperationException("golbal hasn't folder recommend xout");
    }

    public void requestRecommend(FolderInfo folderInfo, Consumer<List<RecommendInfo>> consumer, int adCount) {
        // The load and its ad request run on the parallel executor, and the resulting list is
        // passed to consumer; the log line below runs at once, before the result arrives.
        AsyncTaskExecutorHelper.execParallel(unused -> loadRecommendInfoList(folderInfo), consumer, null);
        MiuiHomeLog.log("RecommendController", "request global folder recommend data");
    }

    @Override
    public void trackViewEvent(RecommendInfo recommendInfo, int position) {
        // The view report is posted to the background looper so the helper call stays off the
        // caller's thread.
        BackgroundThread.post(() -> handleViewEvent(recommendInfo, position));
    }
}
