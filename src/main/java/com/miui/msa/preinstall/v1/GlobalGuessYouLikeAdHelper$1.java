/*
 * RemoteMethodInvoker that asks the remote IGlobalGuessYouLikeAd for desktop recommendation ads
 * for one folder. GlobalGuessYouLikeAdHelper.loadGlobalFolderRecommendAdInfo builds it with the
 * folder info and calls invoke with its intent. innerInvoke then passes that captured info to
 * loadDesktopRecommendAdInfo and returns the list as it is. A RemoteException is not caught here,
 * unlike in the image and click invokers.
 */
package com.miui.msa.preinstall.v1;

import android.content.Context;
import android.os.RemoteException;

import com.miui.msa.global.guessyoulike.v1.GlobalFolderInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;

import java.util.List;

class GlobalGuessYouLikeAdHelper$1 extends RemoteMethodInvoker<List<GlobalFolderRecommendAdInfo>, IGlobalGuessYouLikeAd> {
    final GlobalFolderInfo val$info;
    final GlobalGuessYouLikeAdHelper this$0;
    GlobalGuessYouLikeAdHelper$1(GlobalGuessYouLikeAdHelper globalGuessYouLikeAdHelper, Context context, Class cls, GlobalFolderInfo globalFolderInfo) {
        super(context, cls);
        this.this$0 = globalGuessYouLikeAdHelper;
        this.val$info = globalFolderInfo;
    }

    @Override // com.miui.msa.internal.common.aidl.RemoteMethodInvoker
    public List<GlobalFolderRecommendAdInfo> innerInvoke(IGlobalGuessYouLikeAd iGlobalGuessYouLikeAd) throws RemoteException {
        return iGlobalGuessYouLikeAd.loadDesktopRecommendAdInfo(this.val$info);
    }
}
