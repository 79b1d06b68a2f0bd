/*
 * RemoteMethodInvoker that reports a click on a recommended app to the remote service.
 * GlobalGuessYouLikeAdHelper.handleClick builds it with the ad list, the index of the clicked app
 * in that list and the folder id. innerInvoke forwards all three unchanged to handleClick on the
 * remote interface. An exception from the remote call is logged rather than thrown, and the method
 * returns null.
 */
package com.miui.msa.preinstall.v1;

import android.content.Context;

import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MLog;

import java.util.List;

class GlobalGuessYouLikeAdHelper$4 extends RemoteMethodInvoker<Void, IGlobalGuessYouLikeAd> {
    final int val$appIndex;
    final long val$folderId;
    final List val$infos;
    final GlobalGuessYouLikeAdHelper this$0;
    GlobalGuessYouLikeAdHelper$4(GlobalGuessYouLikeAdHelper globalGuessYouLikeAdHelper, Context context, Class cls, List list, int appIndex, long folderId) {
        super(context, cls);
        this.this$0 = globalGuessYouLikeAdHelper;
        this.val$infos = list;
        this.val$appIndex = appIndex;
        this.val$folderId = folderId;
    }

    @Override // com.miui.msa.internal.common.aidl.RemoteMethodInvoker
    public Void innerInvoke(IGlobalGuessYouLikeAd iGlobalGuessYouLikeAd) {
        try {
            iGlobalGuessYouLikeAd.handleClick(this.val$infos, this.val$appIndex, this.val$folderId);
            return null;
        } catch (Exception e) {
            MLog.e("GlobalGuessYouLikeAdHelper", "handleViewError: ", e);
            return null;
        }
    }
}
