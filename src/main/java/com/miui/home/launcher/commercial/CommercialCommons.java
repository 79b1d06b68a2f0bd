/*
 * Helpers for ad recommendation lists and their icons. filterRequestedAdList cleans a list of
 * RecommendInfo in place in three passes: entries matched by the invalid predicate are filtered
 * out, entries sharing a package name are reduced by Utilities.removeDuplicates, then packages the
 * launcher already matches are removed through filterByLauncherApps. Icon loading first checks the
 * shortcut, then posts a runnable to BackgroundThread that asks one of two ad helpers to fetch the
 * net icon URL. On success it hops to the UI thread to decode the image, scale it to the folder
 * icon size, store it on the shortcut and hand it to the consumer. The shortcut is held only
 * weakly, so once it is collected the load stops without notice.
 */
package com.miui.home.launcher.commercial;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.FastBitmapDrawable;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.RemoteShortcutInfo;
import com.miui.home.launcher.commercial.recommend.RecommendInfo;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.Utilities;
import com.miui.msa.global.guessyoulike.v1.GlobalImageCallback;
import com.miui.msa.internal.preinstall.v1.ImageCallback;
import com.miui.msa.internal.preinstall.v1.InternalPreInstallAdHelper;
import com.miui.msa.preinstall.v1.GlobalGuessYouLikeAdHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public class CommercialCommons {

    /**
     * Two infos count as duplicates when their package names match; TextUtils.equals treats two
     * null names as equal too.
     */
    private static BiFunction<RecommendInfo, RecommendInfo, Boolean> sIsRecommendInfoDuplicate = (info1, info2) -> TextUtils.equals(info1.getPackageName(), info2.getPackageName());
    /**
     * An info is unusable when it is null or when its package name, icon URI or title is null or
     * empty.
     */
    private static Predicate<RecommendInfo> sIsRecommendInfoInvalid = info -> info == null || TextUtils.isEmpty(info.getPackageName()) || TextUtils.isEmpty(info.getIconUri()) || TextUtils.isEmpty(info.getTitle());

    /**
     * Maps each element and drops elements for which the mapper returns null. A null list gives
     * null and an empty list gives an empty result; for example, three items where the mapper
     * returns null for the second give two entries.
     */
    public static <T> List<RecommendInfo> buildRecommendInfoList(List<T> list, Function<T, RecommendInfo> mapper) {
        if (list == null)
            return null;

        List<RecommendInfo> infoList = new ArrayList<>();
        Utilities.stream(list).forEach(o -> {
            RecommendInfo recommendInfo = mapper.apply(o);
            if (recommendInfo != null) {
                infoList.add(recommendInfo);
            }
        });
        return infoList;
    }

    /**
     * Matches on package name alone; if either argument is null the result is false.
     */
    public static boolean equals(RemoteShortcutInfo remoteShortcutInfo, RecommendInfo recommendInfo) {
        if (remoteShortcutInfo == null || recommendInfo == null) {
            return  false;
        }

        return TextUtils.equals(recommendInfo.getPackageName(), remoteShortcutInfo.getPackageName());
    }

    /**
     * Removes in place every element whose extracted package name is in the launcher's matched
     * package set. Nothing changes when the launcher, list, extractor or set is missing. Matches
     * are collected first and removed in a second loop, so the index loop never walks a list that
     * is shrinking under it.
     */
    public static <T> void filterByLauncherApps(List<T> list, Extractor<T> extractor) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null || list == null || extractor == null)
            return;

        HashSet<String> allInstalledAppPkgNames = launcher.getMatchedPackageNames(0);
        if (allInstalledAppPkgNames == null)
            return;

        List<T> filteredList = new ArrayList<>();
        for (int i = 0;i < list.size();i++) {
            T info = list.get(i);
            if (allInstalledAppPkgNames.contains(extractor.getPackageName(info))) {
                filteredList.add(info);
            }
        }

        for (T info : filteredList) {
            list.remove(info);
        }
    }

    /**
     * Drops recommendations for packages the launcher already matches and returns the same list
     * object after mutating it.
     */
    private static List<RecommendInfo> filterDesktopFolderRecommendAdInfo(List<RecommendInfo> list) {
        if (list == null)
            return list;

        filterByLauncherApps(list, new Extractor<RecommendInfo>() {
            @Override
            public String getPackageName(RecommendInfo recommendInfo) {
                return recommendInfo.getPackageName();
            }
        });
        return list;
    }

    /**
     * Removes from currentList every entry whose package name appears in list, leaves list
     * untouched, and reports whether anything was removed. The contains check stops an entry from
     * being queued twice when several entries in list match it. For example, currentList [a, b]
     * and list [b, b] queue b once, remove it and return true; null on either side returns false.
     */
    public static boolean filterDuplicatesAd(List<RecommendInfo> currentList, List<RecommendInfo> list) {
        if (currentList == null || list == null)
            return false;

        List<RecommendInfo> toBeRemovedList = new ArrayList<>();
        for (RecommendInfo info1 : currentList) {
            for (RecommendInfo info2 : list) {
                if (!toBeRemovedList.contains(info1) && sIsRecommendInfoDuplicate.apply(info1, info2)) {
                    toBeRemovedList.add(info1);
                }
            }
        }

        if (!toBeRemovedList.isEmpty()) {
            currentList.removeAll(toBeRemovedList);
            return true;
        } else {
            return false;
        }
    }

    // filter ads recommend info by some rules
    public static void filterRequestedAdList(List<RecommendInfo> recommendInfoList) {
        // Null or empty input is only logged. The size logged after each pass shows how many
        // entries that rule removed.
        if (recommendInfoList == null || recommendInfoList.isEmpty()) {
            MiuiHomeLog.log("CommercialCommons", "don't filter data, requested data is empty");
            return;
        }

        MiuiHomeLog.log("CommercialCommons", "before filter data, data size = " + recommendInfoList.size());
        // filter data with some error content
        Utilities.filterCollection(recommendInfoList, sIsRecommendInfoInvalid);
        MiuiHomeLog.log("CommercialCommons", "after filter error data, valid data size = " + recommendInfoList.size());

        // remove data with the same package name
        Utilities.removeDuplicates(recommendInfoList, sIsRecommendInfoDuplicate);
        MiuiHomeLog.log("CommercialCommons", "after filter duplicate data, the remaining data size = " + recommendInfoList.size());

        // filter data, which user already has the apps in local
        filterDesktopFolderRecommendAdInfo(recommendInfoList);
        MiuiHomeLog.log("CommercialCommons", "after filter installed apps, the final remaining data size = " + recommendInfoList.size());

        // Per-entry titles go to the debug log only once all three passes have run.
        for (int i = 0;i < recommendInfoList.size();i++) {
            MiuiHomeLog.debug("CommercialCommons", "requested ad list, i=" + i + ", label=" +recommendInfoList.get(i).getTitle());
        }
    }

    /**
     * Unlike buildRecommendInfoList, this keeps null mapper results, so the output has one element
     * for each input element; null input gives null.
     */
    public static <T> List<T> getFromRecommendInfoList(List<RecommendInfo> recommendInfoList, Function<RecommendInfo, T> mapper) {
        if (recommendInfoList == null)
            return null;

        List<T> list = new ArrayList<>();
        Utilities.stream(recommendInfoList).forEach(recommendInfo -> {
            T info = mapper.apply(recommendInfo);
            list.add(info);
        });
        return list;
    }

    /**
     * A load needs both an app id and a net icon URL; a null info also fails.
     */
    private static boolean isRemoteShortcutInfoValidForLoadIcon(RemoteShortcutInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAppId()) || TextUtils.isEmpty(info.getNetIconUrl())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * CN background task. It re-reads the weak reference when it runs, so a shortcut collected
     * while the task waited in the queue skips the request. Otherwise it asks
     * InternalPreInstallAdHelper to load the net icon URL and report to the callback.
     */
    private static class loadCnIconImageRunnable implements Runnable {
        private WeakReference<RemoteShortcutInfo> remoteShortcutInfoWeakReference;
        private ImageCallback imageCallback;

        private loadCnIconImageRunnable(WeakReference<RemoteShortcutInfo> remoteShortcutInfoWeakReference, ImageCallback imageCallback) {
            this.remoteShortcutInfoWeakReference = remoteShortcutInfoWeakReference;
            this.imageCallback = imageCallback;
        }

        @Override
        public void run() {
            RemoteShortcutInfo remoteShortcutInfo = remoteShortcutInfoWeakReference.get();
            if (remoteShortcutInfo == null) {
                return;
            }

            MiuiHomeLog.debug("CommercialCommons", "begin to request image, label=" + remoteShortcutInfo.getLable());
            InternalPreInstallAdHelper.getInstance(Application.getInstance())
                    .loadImage(remoteShortcutInfo.getNetIconUrl(), imageCallback);
        }
    }

    /**
     * Same flow as the CN task, but it goes through GlobalGuessYouLikeAdHelper with a
     * GlobalImageCallback.
     */
    private static class loadGlobalIconImageRunnable implements Runnable {
        private WeakReference<RemoteShortcutInfo> remoteShortcutInfoWeakReference;
        private GlobalImageCallback imageCallback;

        private loadGlobalIconImageRunnable(WeakReference<RemoteShortcutInfo> remoteShortcutInfoWeakReference, GlobalImageCallback imageCallback) {
            this.remoteShortcutInfoWeakReference = remoteShortcutInfoWeakReference;
            this.imageCallback = imageCallback;
        }

        @Override
        public void run() {
            RemoteShortcutInfo remoteShortcutInfo = remoteShortcutInfoWeakReference.get();
            if (remoteShortcutInfo == null) {
                return;
            }

            MiuiHomeLog.debug("CommercialCommons", "begin to request image, label=" + remoteShortcutInfo.getLable());
            GlobalGuessYouLikeAdHelper.getInstance(Application.getInstance())
                    .loadImage(remoteShortcutInfo.getNetIconUrl(), imageCallback);
        }
    }

    /**
     * Receives the shortcut re-read from its weak reference by the image callbacks; a collected
     * shortcut ends the load here. Decoding, scaling and delivery run through the launcher's
     * UI-thread runner, so setIconDrawable and the consumer are called on that thread.
     */
    private static void onLoadSuccess(Uri destination, RemoteShortcutInfo remoteShortcutInfo, Consumer<Drawable> consumer) {
        if (remoteShortcutInfo == null) {
            return;
        }
        Utilities.useLauncherToRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper's decoded drawable is cast to BitmapDrawable to reach the raw bitmap
                // for scaling.
                Bitmap bitmap = ((BitmapDrawable) InternalPreInstallAdHelper.getInstance(Application.getInstance()).decodeDrawable(destination)).getBitmap();

                // The dimension is truncated to whole pixels and the bitmap is scaled to that
                // square with filtering, so every loaded icon ends up the same size whatever the
                // source resolution.
                int iconSize = (int) Application.getLauncherContext().getResources().getDimension(R.dimen.folder_icon_size);
                Drawable drawable = new FastBitmapDrawable(Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true));
                remoteShortcutInfo.setIconDrawable(drawable);
                consumer.accept(drawable);
            }
        });
    }

    /**
     * Entry point for the CN ad service. Invalid shortcuts are ignored; otherwise the fetch runs
     * on BackgroundThread. The callback captures only a weak reference, so a pending request does
     * not keep the shortcut alive. Failures are only logged, and the consumer is not called for
     * them.
     */
    public static void loadIconFromCN(RemoteShortcutInfo remoteShortcutInfo, Consumer<Drawable> consumer) {
        if (!isRemoteShortcutInfoValidForLoadIcon(remoteShortcutInfo)) {
            return;
        }

        WeakReference<RemoteShortcutInfo> weakReference = new WeakReference<>(remoteShortcutInfo);
        BackgroundThread.post(new loadCnIconImageRunnable(weakReference, new ImageCallback() {
            @Override
            public void onImageLoadSuccess(String url, Uri destination) {
                CommercialCommons.onLoadSuccess(destination, weakReference.get(), consumer);
            }

            @Override
            public void onImageLoadFailed(String errorMessage) {
                MiuiHomeLog.debug("CommercialCommons", "onLoadFail, errorMessage=" + errorMessage);
            }
        }));
    }

    /**
     * Global counterpart of loadIconFromCN; only the helper and callback types differ.
     */
    public static void loadIconFromGlobal(RemoteShortcutInfo remoteShortcutInfo, Consumer<Drawable> consumer) {
        if (!isRemoteShortcutInfoValidForLoadIcon(remoteShortcutInfo)) {
            return;
        }

        WeakReference<RemoteShortcutInfo> weakReference = new WeakReference<>(remoteShortcutInfo);
        BackgroundThread.post(new loadGlobalIconImageRunnable(weakReference, new GlobalImageCallback() {
            @Override
            public void onImageLoadSuccess(String url, Uri destination) {
                CommercialCommons.onLoadSuccess(destination, weakReference.get(), consumer);
            }

            @Override
            public void onImageLoadFailed(String errorMessage) {
                MiuiHomeLog.debug("CommercialCommons", "onLoadFail, errorMessage=" + errorMessage);
            }
        }));
    }

    /**
     * Lets filterByLauncherApps read a package name from any element type.
     */
    public abstract static class Extractor<T> {
        public abstract String getPackageName(T info);
    }
}
