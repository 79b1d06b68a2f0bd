// Stand-in for the system-ads app's services (MSA; not served by any registry). An ad stand-in
// serves no ads: recommendation lists are empty, cloud control says off, no game folders are
// known, every image load fails, and view/click/dislike reports have nothing to record.
package com.miui.msa.standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.global.guessyoulike.v1.IGlobalImageCallback;
import com.miui.msa.internal.preinstall.v1.IImageCallback;
import com.miui.msa.internal.preinstall.v2.CNColudControlInfo;
import com.miui.msa.internal.preinstall.v2.FolderInfo;
import com.miui.msa.internal.preinstall.v2.FolderRecommendAdInfo;
import com.miui.msa.internal.preinstall.v2.IInternalPreInstallAdV2;
import com.miui.msa.internal.preinstall.v2.InternalPreInstallAdHelperV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoAdsService extends Service {
    public static final String ACTION_GLOBAL = "miui.intent.action.ad.GLOBAL_GUESS_YOU_LIKE_SERVICE";

    private final IGlobalGuessYouLikeAd.Stub mGlobal = new IGlobalGuessYouLikeAd.Stub() {
        @Override
        public List<GlobalFolderRecommendAdInfo> loadDesktopRecommendAdInfo(GlobalFolderInfo requestInfo) {
            return new ArrayList<>();
        }

        @Override
        public void loadImage(String imgUrl, IGlobalImageCallback callback) throws RemoteException {
            callback.onImageLoadFailed(imgUrl);
        }

        @Override
        public void handleView(GlobalFolderRecommendAdInfo recommendApp, int screen) {
        }

        @Override
        public void handleClick(List<GlobalFolderRecommendAdInfo> recommendAppList, int callbackType, long callbackId) {
        }

        @Override
        public void handleDislike(GlobalFolderRecommendAdInfo recommendApp, int screen) {
        }

        @Override
        public GlobalColudControlInfo getGlobalColudControl() {
            return new GlobalColudControlInfo(new ArrayList<>());
        }

        @Override
        public List<String> getGameFolders(Map params, boolean clear) {
            return new ArrayList<>();
        }
    };

    private final IInternalPreInstallAdV2.Stub mInternal = new IInternalPreInstallAdV2.Stub() {
        @Override
        public List<FolderRecommendAdInfo> loadDesktopRecommendAdInfo(FolderInfo folderInfo) {
            return new ArrayList<>();
        }

        @Override
        public void loadImage(String url, IImageCallback callback) throws RemoteException {
            callback.onImageLoadFailed(url);
        }

        @Override
        public void handleView(FolderRecommendAdInfo info, int position) {
        }

        @Override
        public void handleClick(List<FolderRecommendAdInfo> infos, int position, long clickTime) {
        }

        @Override
        public void handleDislike(FolderRecommendAdInfo info, int position) {
        }

        @Override
        public CNColudControlInfo getCNColudControl() {
            return new CNColudControlInfo(false);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (InternalPreInstallAdHelperV2.ACTION.equals(intent.getAction())) {
            return mInternal;
        }
        return ACTION_GLOBAL.equals(intent.getAction()) ? mGlobal : null;
    }
}
