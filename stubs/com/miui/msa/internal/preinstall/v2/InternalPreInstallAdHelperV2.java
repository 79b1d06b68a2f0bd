// Stand-in for the MSA ad SDK's v2 folder-recommendation client (not served): each
// call binds the ads app's v2 service (ACTION) through a RemoteMethodInvoker.
package com.miui.msa.internal.preinstall.v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import com.miui.msa.internal.common.utils.MsaUtils;
import com.miui.msa.internal.preinstall.v1.IImageCallbackStub;

import java.util.List;

public class InternalPreInstallAdHelperV2 {
    public static final String ACTION = "miui.intent.action.ad.INTERNAL_PREINSTALL_SERVICE_V2";
    private static volatile InternalPreInstallAdHelperV2 sInstance;

    private final Context mContext;

    private InternalPreInstallAdHelperV2(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static InternalPreInstallAdHelperV2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (InternalPreInstallAdHelperV2.class) {
                if (sInstance == null) {
                    sInstance = new InternalPreInstallAdHelperV2(context);
                }
            }
        }
        return sInstance;
    }

    private Intent buildIntent() {
        return new Intent(ACTION).setPackage(MsaUtils.getMsaPackageName(mContext));
    }

    public CNColudControlInfo getCNColudControl() {
        return new RemoteMethodInvoker<CNColudControlInfo, IInternalPreInstallAdV2>(mContext, IInternalPreInstallAdV2.class) {
            @Override
            public CNColudControlInfo innerInvoke(IInternalPreInstallAdV2 service) throws RemoteException {
                return service.getCNColudControl();
            }
        }.invoke(buildIntent());
    }

    public List<FolderRecommendAdInfo> loadFolderRecommendAdInfo(FolderInfo folderInfo) {
        return new RemoteMethodInvoker<List<FolderRecommendAdInfo>, IInternalPreInstallAdV2>(mContext, IInternalPreInstallAdV2.class) {
            @Override
            public List<FolderRecommendAdInfo> innerInvoke(IInternalPreInstallAdV2 service) throws RemoteException {
                return service.loadDesktopRecommendAdInfo(folderInfo);
            }
        }.invoke(buildIntent());
    }

    public void loadImage(String url, ImageCallback callback) {
        new RemoteMethodInvoker<Void, IInternalPreInstallAdV2>(mContext, IInternalPreInstallAdV2.class) {
            @Override
            public Void innerInvoke(IInternalPreInstallAdV2 service) throws RemoteException {
                service.loadImage(url, new IImageCallbackStub() {
                    @Override
                    public void onImageLoadSuccess(String url, Uri uri) {
                        if (callback != null) {
                            callback.onImageLoadSuccess(url, uri);
                        }
                    }

                    @Override
                    public void onImageLoadFailed(String url) {
                        if (callback != null) {
                            callback.onImageLoadFailed(url);
                        }
                    }
                });
                return null;
            }
        }.invoke(buildIntent());
    }

    public void handleView(FolderRecommendAdInfo info, int position) {
        new HandleViewInvoker(this, mContext, IInternalPreInstallAdV2.class, info, position).invoke(buildIntent());
    }

    public void handleClick(List<FolderRecommendAdInfo> infos, int position, long clickTime) {
        new RemoteMethodInvoker<Void, IInternalPreInstallAdV2>(mContext, IInternalPreInstallAdV2.class) {
            @Override
            public Void innerInvoke(IInternalPreInstallAdV2 service) throws RemoteException {
                service.handleClick(infos, position, clickTime);
                return null;
            }
        }.invoke(buildIntent());
    }

    public void handleDislike(FolderRecommendAdInfo info, int position) {
        new HandleDislikeInvoker(this, mContext, IInternalPreInstallAdV2.class, info, position).invoke(buildIntent());
    }
}
