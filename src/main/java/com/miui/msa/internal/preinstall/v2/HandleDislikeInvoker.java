/*
 * Forwards a dislike on one recommendation and its list position to the v2 preinstall-ad service.
 * It is the v1 invoker's counterpart, typed on IInternalPreInstallAdV2 and logging through the v2
 * MLog.
 */
package com.miui.msa.internal.preinstall.v2;

import android.content.Context;

import com.miui.msa.internal.preinstall.v2.utils.MLog;

/**
 * 处理点击不喜欢事件
 */
class HandleDislikeInvoker extends RemoteMethodInvoker<Void, IInternalPreInstallAdV2> {

    final InternalPreInstallAdHelperV2 helper;
    final FolderRecommendAdInfo info;
    final int position;

    HandleDislikeInvoker(InternalPreInstallAdHelperV2 helper, Context context, Class<IInternalPreInstallAdV2> service, FolderRecommendAdInfo info, int position) {
        super(context, service);
        this.helper = helper;
        this.info = info;
        this.position = position;
    }

    @Override
    public Void innerInvoke(IInternalPreInstallAdV2 iInternalPreInstallAdV2) {
        // Errors from the remote call are logged and not rethrown, so the method returns null
        // either way.
        try {
            iInternalPreInstallAdV2.handleDislike(info, position);
        } catch (Exception e) {
            MLog.e("InternalPreInstallAdHelperV2", "handleViewError: ", e);
        }
        return null;
    }
}
