/*
 * Gives callers one v2-typed entry point for the preinstall-ad calls and picks a backend on every
 * call. When MsaUtils.isNewPreinstallVersion is true, it delegates straight to
 * InternalPreInstallAdHelperV2. Otherwise it converts arguments to v1 types with ConvertUtils,
 * calls the v1 InternalPreInstallAdHelper, and converts any result back. The version check is
 * repeated per call, not cached. Both backends are obtained as singletons from the stored context.
 */
package com.miui.msa.internal.preinstall.v2;

import android.content.Context;
import android.net.Uri;

import com.miui.msa.internal.preinstall.v2.utils.ConvertUtils;
import com.miui.msa.internal.preinstall.v2.utils.MLog;
import com.miui.msa.internal.preinstall.v2.utils.MsaUtils;

import java.util.List;

public class InternalPreInstallAdHelper {

    private static final String TAG = "v2.InternalPreInstallAdHelper";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile InternalPreInstallAdHelper sInstance;
    private Context mContext;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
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

    private InternalPreInstallAdHelper(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity. The
        // passed context is the fallback when getApplicationContext returns null.
        mContext = context.getApplicationContext();
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * 获取云控信息
     * 同步调用
     *
     * @return 云控信息
     */
    public CNColudControlInfo getCNColudControl() {
        MLog.d(TAG, "getCNColudControl");
        if (MsaUtils.isNewPreinstallVersion(mContext)) {
            return InternalPreInstallAdHelperV2.getInstance(mContext).getCNColudControl();
        }
        // In the old-version path, the v1 cloud-control object is converted to the v2 type before
        // it is returned.
        return ConvertUtils.convertCnCloudControlInfoFromV1ToV2(com.miui.msa.internal.preinstall.v1.InternalPreInstallAdHelper.getInstance(mContext).getCNColudControl());
    }

    /**
     * 加载推荐信息
     * 同步调用
     *
     * @param folderInfo 文件夹信息
     * @return 返回推荐信息
     */
    public List<FolderRecommendAdInfo> loadFolderRecommendAdInfo(FolderInfo folderInfo) {
        MLog.d(TAG, "loadDesktopRecommendAdInfo");
        // A null folder returns null at once, before any version check or remote call.
        if (folderInfo == null) {
            return null;
        }
        if (MsaUtils.isNewPreinstallVersion(mContext)) {
            return InternalPreInstallAdHelperV2.getInstance(mContext).loadFolderRecommendAdInfo(folderInfo);
        }
        // Converts the folder to v1, loads, then converts the returned v1 list back to v2 types.
        return ConvertUtils.convertRecListFromV1ToV2(com.miui.msa.internal.preinstall.v1.InternalPreInstallAdHelper.getInstance(mContext).loadFolderRecommendAdInfo(ConvertUtils.convertFolderInfoFromV2ToV1(folderInfo)));
    }

    /**
     * 加载图片
     * 结果通过imageCallback返回
     *
     * @param url           图片的地址
     * @param imageCallback 图片加载的回调
     */
    public void loadImage(String url, ImageCallback imageCallback) {
        MLog.d(TAG, "loadImage");
        if (MsaUtils.isNewPreinstallVersion(mContext)) {
            InternalPreInstallAdHelperV2.getInstance(mContext).loadImage(url, imageCallback);
        } else {
            // The v1 helper needs a v1 ImageCallback, so this adapter forwards each result to the
            // caller's v2 callback. With a null imageCallback, results are dropped instead of
            // throwing.
            com.miui.msa.internal.preinstall.v1.InternalPreInstallAdHelper.getInstance(mContext).loadImage(url, new com.miui.msa.internal.preinstall.v1.ImageCallback() {
                @Override
                public void onImageLoadSuccess(String url, Uri uri) {
                    if (imageCallback != null) {
                        imageCallback.onImageLoadSuccess(url, uri);
                    }
                }

                @Override
                public void onImageLoadFailed(String url) {
                    if (imageCallback != null) {
                        imageCallback.onImageLoadFailed(url);
                    }
                }
            });
        }
    }

    /**
     * 收到推荐后，上报推荐信息
     *
     * @param recList  {@link com.miui.msa.internal.preinstall.v2.InternalPreInstallAdHelper#loadFolderRecommendAdInfo(FolderInfo)} 的
     *                 返回信息
     * @param position 当前推荐在推荐列表中的位置
     */
    public void handleView(FolderRecommendAdInfo recList, int position) {
        MLog.d(TAG, "handleView");
        if (MsaUtils.isNewPreinstallVersion(mContext)) {
            InternalPreInstallAdHelperV2.getInstance(mContext).handleView(recList, position);
        } else {
            // Only the single recommendation is converted to v1; position is passed through
            // unchanged.
            com.miui.msa.internal.preinstall.v1.InternalPreInstallAdHelper.getInstance(mContext).handleView(ConvertUtils.convertRecInfoFromV2ToV1(recList), position);
        }
    }

    /**
     * 处理推荐点击
     *
     * @param recList     {@link com.miui.msa.internal.preinstall.v2.InternalPreInstallAdHelper#loadFolderRecommendAdInfo(FolderInfo)} 的返回信息
     * @param position    当前推荐在推荐列表中的位置
     * @param clickedView 点击时的时间戳
     */
    public void handleClick(List<FolderRecommendAdInfo> recList, int position, long clickedView) {
        MLog.d(TAG, "handleClick");
        if (MsaUtils.isNewPreinstallVersion(mContext)) {
            InternalPreInstallAdHelperV2.getInstance(mContext).handleClick(recList, position, clickedView);
        } else {
            // Here the whole recommendation list is converted, because handleClick takes the list
            // plus the clicked position and clickedView.
            com.miui.msa.internal.preinstall.v1.InternalPreInstallAdHelper.getInstance(mContext).handleClick(ConvertUtils.convertRecListFromV2ToV1(recList), position, clickedView);
        }
    }

    /**
     * 处理不喜欢点击事件
     *
     * @param recList  {@link com.miui.msa.internal.preinstall.v2.InternalPreInstallAdHelper#loadFolderRecommendAdInfo(FolderInfo)} 的
     *                 返回信息
     * @param position 当前不喜欢事件对应推荐在推荐列表中的位置
     */
    public void handleDislike(FolderRecommendAdInfo recList, int position) {
        MLog.d(TAG, "handleDislike");
        if (MsaUtils.isNewPreinstallVersion(mContext)) {
            InternalPreInstallAdHelperV2.getInstance(mContext).handleDislike(recList, position);
        } else {
            // Same pattern as handleView: the one item is converted to v1 and position is kept as
            // given.
            com.miui.msa.internal.preinstall.v1.InternalPreInstallAdHelper.getInstance(mContext).handleDislike(ConvertUtils.convertRecInfoFromV2ToV1(recList), position);
        }
    }
}
