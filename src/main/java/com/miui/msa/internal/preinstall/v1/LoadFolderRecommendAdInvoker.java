/*
 * Asks the preinstall-ad service for the recommendations that match one folder, and returns that
 * list as the invoker's result.
 */
package com.miui.msa.internal.preinstall.v1;

import android.content.Context;
import android.os.RemoteException;

import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;

import java.util.List;

/**
 * 加载推荐信息
 */
class LoadFolderRecommendAdInvoker extends RemoteMethodInvoker<List<FolderRecommendAdInfo>, IInternalPreInstallAd> {
    final InternalPreInstallAdHelper helper;
    final FolderInfo folderInfo;

    LoadFolderRecommendAdInvoker(InternalPreInstallAdHelper helper, Context context, Class<IInternalPreInstallAd> service, FolderInfo folderInfo) {
        super(context, service);
        this.helper = helper;
        this.folderInfo = folderInfo;
    }

    @Override
    public List<FolderRecommendAdInfo> innerInvoke(IInternalPreInstallAd internalPreInstallAd)
            throws RemoteException {
        // RemoteException is declared rather than caught here, so it propagates out of innerInvoke
        // instead of being logged.
        return internalPreInstallAd.loadDesktopRecommendAdInfo(folderInfo);
    }
}
