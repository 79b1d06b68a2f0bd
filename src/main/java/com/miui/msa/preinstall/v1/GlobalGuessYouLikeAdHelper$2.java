/*
 * RemoteMethodInvoker that starts a remote image load for one url. innerInvoke hands the url to
 * loadImage together with a new GlobalGuessYouLikeAdHelper$LoadImageCallback bound to the helper
 * and the same url. The result therefore comes back through that callback and not through the
 * return value. Any exception from the remote call is logged and swallowed, and the method always
 * returns null.
 */
package com.miui.msa.preinstall.v1;

import android.content.Context;
import android.os.RemoteException;

import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MLog;

class GlobalGuessYouLikeAdHelper$2 extends RemoteMethodInvoker<Void, IGlobalGuessYouLikeAd> {
    final String val$url;
    final GlobalGuessYouLikeAdHelper this$0;
    GlobalGuessYouLikeAdHelper$2(GlobalGuessYouLikeAdHelper globalGuessYouLikeAdHelper, Context context, Class cls, String str) {
        super(context, cls);
        this.this$0 = globalGuessYouLikeAdHelper;
        this.val$url = str;
    }

    @Override // com.miui.msa.internal.common.aidl.RemoteMethodInvoker
    public Void innerInvoke(IGlobalGuessYouLikeAd iGlobalGuessYouLikeAd) throws RemoteException {
        try {
            iGlobalGuessYouLikeAd.loadImage(this.val$url, new GlobalGuessYouLikeAdHelper$LoadImageCallback(this.this$0, this.val$url));
            return null;
        } catch (Exception e) {
            MLog.e("GlobalGuessYouLikeAdHelper", "loadImage innerInvoke exception: ", e);
            return null;
        }
    }
}
