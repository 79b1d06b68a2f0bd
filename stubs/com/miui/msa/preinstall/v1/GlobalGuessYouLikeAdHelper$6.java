// Stand-in for an inner class of the MSA ad SDK's GlobalGuessYouLikeAdHelper (not
// served): asks for the cloud control.
package com.miui.msa.preinstall.v1;

import android.content.Context;

import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MLog;

import java.util.List;
import java.util.Map;

class GlobalGuessYouLikeAdHelper$6 extends RemoteMethodInvoker<GlobalColudControlInfo, IGlobalGuessYouLikeAd> {

    GlobalGuessYouLikeAdHelper$6(GlobalGuessYouLikeAdHelper helper, Context context, Class cls) {
        super(context, cls);

    }

    @Override
    public GlobalColudControlInfo innerInvoke(IGlobalGuessYouLikeAd service) {
        try {
            return service.getGlobalColudControl();
        } catch (Exception e) {
            MLog.e("GlobalGuessYouLikeAdHelper", "6 failed: ", e);
            return null;
        }
    }
}
