/*
 * Client-side entry point to the remote IGlobalGuessYouLikeAd service, covering folder
 * recommendation ads, cloud control, game folders, ad events and image loading. Each public call
 * first refuses to run on the main thread. It then checks through the package manager that some
 * service in the MSA package answers the action intent. Only after that does it build a one-off
 * RemoteMethodInvoker subclass and invoke it with that intent. When no service is found, query
 * methods return null and event methods do nothing; image requests share two static maps, one of
 * cached uris and one of waiting callbacks, both keyed by url.
 */
package com.miui.msa.preinstall.v1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalFolderRecommendAdInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalImageCallback;
import com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd;
import com.miui.msa.internal.common.utils.MLog;
import com.miui.msa.internal.common.utils.MsaUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalGuessYouLikeAdHelper {
    private static final String ACTION_GLOBAL_GUESS_YOU_LIKE = "miui.intent.action.ad.GLOBAL_GUESS_YOU_LIKE_SERVICE";
    private static final String TAG = "GlobalGuessYouLikeAdHelper";
    /**
     * Maps a url to a local image uri; loadImage uses an entry only while the file at its path
     * still exists.
     */
    private static ConcurrentHashMap<String, Uri> sCachedUri = new ConcurrentHashMap<>();
    private static volatile GlobalGuessYouLikeAdHelper sInstance = null;
    /**
     * Holds the callbacks waiting on each url, and a key being present marks that url's load as
     * already started; loadImage guards it by synchronizing on the map itself.
     */
    private static Map<String, HashSet<GlobalImageCallback>> sLoadingIcons = new ConcurrentHashMap<>();
    private Context mContext;

    /**
     * Keeps the application context so the singleton holds no shorter-lived context, and falls
     * back to the given context when getApplicationContext returns null.
     */
    private GlobalGuessYouLikeAdHelper(Context context) {
        this.mContext = context.getApplicationContext();
        if (this.mContext == null) {
            this.mContext = context;
        }
    }

    /**
     * Gives other classes in this package access to sCachedUri.
     */
    static ConcurrentHashMap access$000() {
        return sCachedUri;
    }

    static Map access$100() {
        return sLoadingIcons;
    }

    /**
     * Throws a RuntimeException on the main thread; every public remote method calls this first,
     * so callers must use a worker thread.
     */
    private void avoidOnMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("Should not run on main thread.");
        }
    }

    private Intent buildIntent() {
        Intent intent = new Intent(ACTION_GLOBAL_GUESS_YOU_LIKE);
        intent.setPackage(MsaUtils.getMsaPackageName(this.mContext));
        return intent;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; any context passed
     * on later calls is ignored.
     */
    public static GlobalGuessYouLikeAdHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GlobalGuessYouLikeAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new GlobalGuessYouLikeAdHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only when at least one service resolves the intent from buildIntent.
     */
    private boolean isSupported() {
        boolean supported = false;
        Intent buildIntent = buildIntent();
        PackageManager packageManager = this.mContext.getPackageManager();
        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(buildIntent, 0);
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            supported = true;
        }
        return supported;
    }

    /**
     * Returns null without any remote call when no service is found.
     */
    public List<String> getGameFolders(Map<String, List<String>> map, boolean isGlobal) {
        avoidOnMainThread();
        if (!isSupported()) {
            return null;
        }
        MLog.d(TAG, "getGameFolders");
        return (List<String>) new GlobalGuessYouLikeAdHelper$7(this, this.mContext, IGlobalGuessYouLikeAd.class, map, isGlobal)
                .invoke(buildIntent());
    }

    public GlobalColudControlInfo getGlobalColudControl() {
        avoidOnMainThread();
        if (!isSupported()) {
            return null;
        }
        MLog.d(TAG, "getGlobalColudControl");
        return (GlobalColudControlInfo) new GlobalGuessYouLikeAdHelper$6(this, this.mContext, IGlobalGuessYouLikeAd.class)
                .invoke(buildIntent());
    }

    /**
     * Does nothing when no service is found, and handleDislike and handleView behave the same way.
     */
    public void handleClick(List<GlobalFolderRecommendAdInfo> list, int appIndex, long folderId) {
        avoidOnMainThread();
        if (isSupported()) {
            MLog.d(TAG, "handleClick");
            new GlobalGuessYouLikeAdHelper$4(this, this.mContext, IGlobalGuessYouLikeAd.class, list, appIndex, folderId)
                    .invoke(buildIntent());
        }
    }

    public void handleDislike(GlobalFolderRecommendAdInfo globalFolderRecommendAdInfo, int index) {
        avoidOnMainThread();
        if (isSupported()) {
            MLog.d(TAG, "handleDislike");
            new GlobalGuessYouLikeAdHelper$5(this, this.mContext, IGlobalGuessYouLikeAd.class, globalFolderRecommendAdInfo, index)
                    .invoke(buildIntent());
        }
    }

    public void handleView(GlobalFolderRecommendAdInfo globalFolderRecommendAdInfo, int index) {
        avoidOnMainThread();
        if (isSupported()) {
            MLog.d(TAG, "handleView");
            new GlobalGuessYouLikeAdHelper$3(this, this.mContext, IGlobalGuessYouLikeAd.class, globalFolderRecommendAdInfo, index)
                    .invoke(buildIntent());
        }
    }

    /**
     * Unlike the other queries, this one logs an error before returning null when no service is
     * found.
     */
    public List<GlobalFolderRecommendAdInfo> loadGlobalFolderRecommendAdInfo(GlobalFolderInfo globalFolderInfo) {
        avoidOnMainThread();
        if (!isSupported()) {
            MLog.e(TAG, "loadGlobalFolderRecommendAdInfo error by not supported!");
            return null;
        }
        MLog.d(TAG, "loadGlobalFolderRecommendAdInfo");
        return (List<GlobalFolderRecommendAdInfo>) new GlobalGuessYouLikeAdHelper$1(this, this.mContext, IGlobalGuessYouLikeAd.class, globalFolderInfo)
                .invoke(buildIntent());
    }

    public void loadImage(String str, GlobalImageCallback globalImageCallback) {
        avoidOnMainThread();
        if (isSupported()) {
            MLog.d(TAG, "loadImage");
            try {
                // A cached uri counts only if its file still exists; otherwise the url is loaded
                // again.
                Uri uri = sCachedUri.get(str);
                if (uri == null || !new File(uri.getPath()).exists()) {
                    // The lock is held across the check, the registration and the remote start, so
                    // a second thread asking for the same url waits, then finds the key and only
                    // adds its callback.
                    synchronized (sLoadingIcons) {
                        HashSet<GlobalImageCallback> hashSet = sLoadingIcons.get(str);
                        // Read before the put below, so it shows whether this call is the first
                        // for the url.
                        boolean containsKey = sLoadingIcons.containsKey(str);
                        if (hashSet == null) {
                            hashSet = new HashSet<>();
                            sLoadingIcons.put(str, hashSet);
                        }
                        // The set ignores the same callback registered twice for one url.
                        hashSet.add(globalImageCallback);
                        // only the first request for a url starts the remote load
                        if (!containsKey) {
                            new GlobalGuessYouLikeAdHelper$2(this, this.mContext, IGlobalGuessYouLikeAd.class, str)
                                    .invoke(buildIntent());
                        }
                    }
                    // The callback does not run here; it waits for the remote load.
                    return;
                }
                MLog.e(TAG, "callback return");
                // On a cache hit the callback runs at once, on the calling thread, with the cached
                // uri.
                globalImageCallback.onImageLoadSuccess(str, uri);
            } catch (Exception e) {
                // Any exception, including one thrown by the callback, is logged and not rethrown.
                MLog.e(TAG, "loadImage exception: ", e);
            }
        }
    }
}
