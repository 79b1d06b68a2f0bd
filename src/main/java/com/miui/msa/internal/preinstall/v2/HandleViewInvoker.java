/*
 * Reports that the recommendation at a given list position was shown, by sending it to the v2
 * preinstall-ad service.
 */
package com.miui.msa.internal.preinstall.v2;

import android.content.Context;

import com.miui.msa.internal.preinstall.v2.utils.MLog;

/**
 * 处理曝光事件
 */
class HandleViewInvoker extends RemoteMethodInvoker<Void, IInternalPreInstallAdV2> {
    final InternalPreInstallAdHelperV2 helper;
    final FolderRecommendAdInfo info;
    final int position;

    HandleViewInvoker(InternalPreInstallAdHelperV2 helper, Context context, Class<IInternalPreInstallAdV2> service, FolderRecommendAdInfo info, int position) {
        super(context, service);
        this.helper = helper;
        this.info = info;
        this.position = position;
    }

    @Override
    public Void innerInvoke(IInternalPreInstallAdV2 internalPreInstallAdV2) {
        // Exceptions from the service call, remote ones included, are logged under the helper's
        // tag and dropped, so innerInvoke still returns null.
        try {
            internalPreInstallAdV2.handleView(info, position);
        } catch (Exception e) {
            MLog.e("InternalPreInstallAdHelperV2", "handleViewError: ", e);
        }
        return null;
    }
}
