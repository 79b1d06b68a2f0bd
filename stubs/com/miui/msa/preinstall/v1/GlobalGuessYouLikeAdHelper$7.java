// Stand-in for an inner class of the MSA ad SDK's GlobalGuessYouLikeAdHelper (not
// served): asks which folders are game folders.
package com.miui.msa.preinstall.v1;

import android.content.Context;

import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MLog;

import java.util.List;
import java.util.Map;

class GlobalGuessYouLikeAdHelper$7 extends RemoteMethodInvoker<List<String>, IGlobalGuessYouLikeAd> {
    final Map<String, List<String>> val$map;
    final boolean val$isGlobal;
    GlobalGuessYouLikeAdHelper$7(GlobalGuessYouLikeAdHelper helper, Context context, Class cls, Map<String, List<String>> map, boolean isGlobal) {
        super(context, cls);
        this.val$map = map;
        this.val$isGlobal = isGlobal;
    }

    @Override
    public List<String> innerInvoke(IGlobalGuessYouLikeAd service) {
        try {
            return service.getGameFolders(val$map, val$isGlobal);
        } catch (Exception e) {
            MLog.e("GlobalGuessYouLikeAdHelper", "7 failed: ", e);
            return null;
        }
    }
}
