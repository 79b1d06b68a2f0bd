// Stand-in for an inner class of the MSA ad SDK's GlobalGuessYouLikeAdHelper (not
// served): reports that an ad was x-ed out.
package com.miui.msa.preinstall.v1;

import android.content.Context;

import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MLog;

import java.util.List;
import java.util.Map;

class GlobalGuessYouLikeAdHelper$5 extends RemoteMethodInvoker<Void, IGlobalGuessYouLikeAd> {
    final GlobalFolderRecommendAdInfo val$info;
    final int val$index;
    GlobalGuessYouLikeAdHelper$5(GlobalGuessYouLikeAdHelper helper, Context context, Class cls, GlobalFolderRecommendAdInfo info, int index) {
        super(context, cls);
        this.val$info = info;
        this.val$index = index;
    }

    @Override
    public Void innerInvoke(IGlobalGuessYouLikeAd service) {
        try {
            service.handleDislike(val$info, val$index);
            return null;
        } catch (Exception e) {
            MLog.e("GlobalGuessYouLikeAdHelper", "5 failed: ", e);
            return null;
        }
    }
}
