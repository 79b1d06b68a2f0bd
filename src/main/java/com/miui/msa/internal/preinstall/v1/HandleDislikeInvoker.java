/*
 * Forwards a dislike on one recommendation, together with its list position, to the preinstall-ad
 * service. The RemoteMethodInvoker base is built from the context and the service interface class.
 */
package com.miui.msa.internal.preinstall.v1;

import android.content.Context;

import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MLog;

/**
 * 处理点击不喜欢事件
 */
class HandleDislikeInvoker extends RemoteMethodInvoker<Void, IInternalPreInstallAd> {

    final InternalPreInstallAdHelper helper;
    final FolderRecommendAdInfo info;
    final int position;

    HandleDislikeInvoker(InternalPreInstallAdHelper helper, Context context, Class<IInternalPreInstallAd> service, FolderRecommendAdInfo info, int position) {
        super(context, service);
        this.helper = helper;
        this.info = info;
        this.position = position;
    }

    @Override
    public Void innerInvoke(IInternalPreInstallAd iInternalPreInstallAd) {
        // Any failure of the remote call is logged and swallowed, so innerInvoke returns null in
        // every case and never throws.
        try {
            iInternalPreInstallAd.handleDislike(info, position);
        } catch (Exception e) {
            MLog.e("InternalPreInstallAdHelper", "handleViewError: ", e);
        }
        return null;
    }
}
