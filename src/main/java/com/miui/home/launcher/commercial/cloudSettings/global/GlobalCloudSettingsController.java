/*
 * Holds the global cloud settings and decides which folders get recommendations or guess-you-like
 * ads by default. requestCloudSettingsInfo fetches control info from GlobalGuessYouLikeAdHelper on
 * a parallel async task and, when the result is non-null, merges it into the single
 * GlobalCloudSettingsInfo that every getter reads. Answers given before the fetch finishes
 * therefore come from that object's initial state. Named folder kinds map to their own cloud
 * flags; other folders fall through to a rule that turns on only the first few unlabeled folders
 * by id.
 */
package com.miui.home.launcher.commercial.cloudSettings.global;

import android.text.TextUtils;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.commercial.cloudSettings.CloudSettingsController;
import com.miui.home.launcher.commercial.cloudSettings.CloudSettingsInfo;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;
import com.miui.msa.preinstall.v1.GlobalGuessYouLikeAdHelper;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GlobalCloudSettingsController extends CloudSettingsController {
    /**
     * Returns the single instance, created lazily through the holder class; the constructor is
     * private.
     */
    public static GlobalCloudSettingsController getInstance() {
        return GlobalCloudSettingsControllerInstance.INSTANCE;
    }

    private GlobalCloudSettingsInfo mGlobalCloudSettingsInfo = new GlobalCloudSettingsInfo();
    // folders without a label are treated as user folders
    private Predicate<FolderInfo> mIsUserFolder = GlobalCloudSettingsController::isUnlabeledFolder;
    /**
     * Orders folders by ascending id, so the lowest ids fill the user-folder quota first.
     */
    private Comparator<FolderInfo> mFolderIdAscending = (f1, f2) -> (int) (f1.id - f2.id);

    private GlobalCloudSettingsController() {
    }

    @Override
    public void requestCloudSettingsInfo() {
        // The first lambda runs the fetch off the calling thread and the second receives its
        // result cast to GlobalColudControlInfo; a null result leaves the current settings
        // unchanged.
        AsyncTaskExecutorHelper.execParallel((v) -> GlobalGuessYouLikeAdHelper.getInstance(Application.getInstance()).getGlobalColudControl(), (info) -> {
            GlobalColudControlInfo controlInfo = (GlobalColudControlInfo)info;
            if (controlInfo != null) {
                mGlobalCloudSettingsInfo.updateInfo(controlInfo);
            }
        }, null);
    }

    @Override
    public CloudSettingsInfo getCloudSettingsInfo() {
        return mGlobalCloudSettingsInfo;
    }

    public String getCloudSettingsChangedAction() {
        return "miui.intent.action.ad.GLOBAL_CLOUD_CONFIG_UPDATING";
    }

    /**
     * Recommend and games folders read their own ad flags, and every other folder uses
     * isRecommendSwitchOnAsDefault; null gives false.
     */
    public boolean isGuessYouLikeAdsOnAsDefault(FolderInfo folderInfo) {
        if (folderInfo == null) {
            return false;
        }

        if (folderInfo.isRecommendFolder()) {
            return mGlobalCloudSettingsInfo.isRecommendFolderGuessYouLikeAdsOnAsDefault();
        } else if (folderInfo.isGamesFolder()) {
            return mGlobalCloudSettingsInfo.isGameFolderGuessYouLikeAdsOnAsDefault();
        } else {
            return isRecommendSwitchOnAsDefault(folderInfo);
        }
    }

    /**
     * The checks run in order, so a Google folder is off even if it also matches a later kind.
     * Folders of none of the named kinds use the user-folder rule.
     */
    public boolean isRecommendSwitchOnAsDefault(FolderInfo folderInfo) {
        if (folderInfo == null) {
            return false;
        }

        if (folderInfo.isGoogleFolder()) {
            return false;
        } else if (folderInfo.isRecommendFolder()) {
            return mGlobalCloudSettingsInfo.isRecommendFolderSwitchOnAsDefault();
        } else if (folderInfo.isToolsFolder()) {
            return mGlobalCloudSettingsInfo.isToolsFolderSwitchOnAsDefault();
        } else if (folderInfo.isGamesFolder()) {
            return mGlobalCloudSettingsInfo.isGamesFolderSwitchOnAsDefault();
        } else if (folderInfo.isUserGameFolder()) {
            return mGlobalCloudSettingsInfo.isUserGameFolderSwitchOnAsDefault();
        } else {
            return isUserFolderSwitchOnAsDefault(folderInfo);
        }
    }

    /**
     * The switch is on only when the cloud flag allows user-folder recommendations, a launcher
     * exists, and this folder's id is among the unlabeled folders kept after sorting by id and
     * limiting to the cloud max count. For example, with a max of 2 and unlabeled folders with ids
     * 7, 3 and 9, only ids 3 and 7 are on.
     */
    private boolean isUserFolderSwitchOnAsDefault(FolderInfo folderInfo) {
        if (!mGlobalCloudSettingsInfo.isUserFolderShowRecommendAppsAsDefault()) {
            return false;
        }

        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return false;
        }

        List<FolderInfo> folderInfoList = launcher.getAllFolders();
        return Utilities.stream(folderInfoList).filter(mIsUserFolder).sorted(mFolderIdAscending).limit(mGlobalCloudSettingsInfo.getShowRecommendUserFolderMaxCount()).anyMatch(f -> isSameFolderId(f, folderInfo));
    }

    private static boolean isUnlabeledFolder(FolderInfo info) {
        return (info == null) ? false : TextUtils.isEmpty(info.getLable());
    }

    /**
     * Compares ids only, so a different object for the same folder still matches.
     */
    private static boolean isSameFolderId(FolderInfo folder1, FolderInfo folder2) {
        return folder1.id == folder2.id;
    }

    private static class GlobalCloudSettingsControllerInstance {
        private static final GlobalCloudSettingsController INSTANCE = new GlobalCloudSettingsController();
    }
}
