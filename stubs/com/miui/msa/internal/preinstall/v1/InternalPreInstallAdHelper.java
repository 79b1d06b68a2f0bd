// Stand-in for the MSA ad SDK's v1 folder-recommendation client (not served): each
// call binds the ads app's v1 service (ACTION) through a RemoteMethodInvoker. Image loads for one
// url are started once; every caller waiting on it hears the result.
package com.miui.msa.internal.preinstall.v1;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.miui.msa.internal.common.aidl.RemoteMethodInvoker;
import com.miui.msa.internal.common.utils.MsaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InternalPreInstallAdHelper {
    public static final String ACTION = "miui.intent.action.ad.INTERNAL_PREINSTALL_SERVICE";
    private static volatile InternalPreInstallAdHelper sInstance;

    private final Context mContext;
    private final Map<String, Set<ImageCallback>> mLoading = new HashMap<>();

    private InternalPreInstallAdHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static InternalPreInstallAdHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (InternalPreInstallAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new InternalPreInstallAdHelper(context);
                }
            }
        }
        return sInstance;
    }

    private Intent buildIntent() {
        return new Intent(ACTION).setPackage(MsaUtils.getMsaPackageName(mContext));
    }

    public CNColudControlInfo getCNColudControl() {
        return new RemoteMethodInvoker<CNColudControlInfo, IInternalPreInstallAd>(mContext, IInternalPreInstallAd.class) {
            @Override
            public CNColudControlInfo innerInvoke(IInternalPreInstallAd service) throws RemoteException {
                return service.getCNColudControl();
            }
        }.invoke(buildIntent());
    }

    public List<FolderRecommendAdInfo> loadFolderRecommendAdInfo(FolderInfo folderInfo) {
        return new LoadFolderRecommendAdInvoker(this, mContext, IInternalPreInstallAd.class, folderInfo).invoke(buildIntent());
    }

    public void loadImage(String url, ImageCallback callback) {
        synchronized (mLoading) {
            Set<ImageCallback> waiting = mLoading.get(url);
            if (waiting != null) {
                waiting.add(callback);
                return;
            }
            waiting = new HashSet<>();
            waiting.add(callback);
            mLoading.put(url, waiting);
        }
        new LoadImageInvoker(this, mContext, IInternalPreInstallAd.class, url).invoke(buildIntent());
    }

    public void handleView(FolderRecommendAdInfo info, int position) {
        new RemoteMethodInvoker<Void, IInternalPreInstallAd>(mContext, IInternalPreInstallAd.class) {
            @Override
            public Void innerInvoke(IInternalPreInstallAd service) throws RemoteException {
                service.handleView(info, position);
                return null;
            }
        }.invoke(buildIntent());
    }

    public void handleClick(List<FolderRecommendAdInfo> infos, int position, long clickTime) {
        new RemoteMethodInvoker<Void, IInternalPreInstallAd>(mContext, IInternalPreInstallAd.class) {
            @Override
            public Void innerInvoke(IInternalPreInstallAd service) throws RemoteException {
                service.handleClick(infos, position, clickTime);
                return null;
            }
        }.invoke(buildIntent());
    }

    public void handleDislike(FolderRecommendAdInfo info, int position) {
        new HandleDislikeInvoker(this, mContext, IInternalPreInstallAd.class, info, position).invoke(buildIntent());
    }

    /** The image the service saved at the given address, as a drawable; null when unreadable. */
    public Drawable decodeDrawable(Uri uri) {
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            return in == null ? null : new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private Set<ImageCallback> takeWaiting(String url) {
        synchronized (mLoading) {
            Set<ImageCallback> waiting = mLoading.remove(url);
            return waiting != null ? waiting : new HashSet<>();
        }
    }

    class LoadImageCallback extends IImageCallbackStub {
        private final String mUrl;

        LoadImageCallback(String url) {
            mUrl = url;
        }

        @Override
        public void onImageLoadSuccess(String url, Uri uri) {
            for (ImageCallback callback : takeWaiting(mUrl)) {
                callback.onImageLoadSuccess(url, uri);
            }
        }

        @Override
        public void onImageLoadFailed(String url) {
            for (ImageCallback callback : takeWaiting(mUrl)) {
                callback.onImageLoadFailed(url);
            }
        }
    }
}
