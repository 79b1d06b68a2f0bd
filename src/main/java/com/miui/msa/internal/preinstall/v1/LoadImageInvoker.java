/*
 * Starts an image load for one URL on the preinstall-ad service. The result arrives later through
 * a callback, so innerInvoke itself returns null.
 */
package com.miui.msa.internal.preinstall.v1;

import android.content.Context;
import android.os.RemoteException;

import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MLog;

/**
 * 加载图片
 */
class LoadImageInvoker extends RemoteMethodInvoker<Void, IInternalPreInstallAd> {
    final InternalPreInstallAdHelper helper;
    final String url;

    LoadImageInvoker(InternalPreInstallAdHelper helper, Context context, Class<IInternalPreInstallAd> service, String url) {
        super(context, service);
        this.helper = helper;
        this.url = url;
    }


    @Override
    public Void innerInvoke(IInternalPreInstallAd internalPreInstallAd) throws RemoteException {
        try {
            // The callback is an inner-class instance tied to this helper and this URL. A failure
            // to start the call is logged, not thrown.
            internalPreInstallAd.loadImage(url, helper.new LoadImageCallback(url));
        } catch (Exception e) {
            MLog.e("InternalPreInstallAdHelper", "loadImage innerInvoke exception: ", e);
        }
        return null;
    }
}
