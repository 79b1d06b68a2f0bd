/*
 * Holds a list of recommended app entries for one folder, turns them into shortcut items for the
 * folder's adapter, and reports clicks, views, download starts and deletions through background
 * tasks. setPreinstallData stores the list, then updateAdapter on the UI thread trims it to the
 * adapter's spare capacity, builds a shortcut for each entry, starts its icon load and hands the
 * result to the adapter. The entry list and the adapter are shared state: installs, download
 * starts and deletions remove an entry and rebuild the adapter with animation. Nothing is shown
 * until setRecommendFolderAdapter supplies an adapter, because updateAdapter returns early while
 * it is null.
 */
package com.miui.home.launcher.commercial.preinstall.cn;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.RemoteShortcutInfo;
import com.miui.home.launcher.commercial.CommercialCommons;
import com.miui.home.launcher.commercial.preinstall.FolderPreinstallManager;
import com.miui.home.launcher.commercial.recommend.RecommendInfo;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.Utilities;
import com.miui.msa.internal.preinstall.v2.FolderRecommendAdInfo;
import com.miui.msa.internal.preinstall.v2.InternalPreInstallAdHelper;
import com.miui.msa.internal.preinstall.v2.utils.FolderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CNFolderPreinstallManager extends FolderPreinstallManager {
    private List<RecommendInfo> mFolderPreinstallAdInfoList;
    private CNPreinstallableFolderShortcutsAdapter mRecommendFolderAdapter;

    /**
     * The app id is the entry's numeric id turned into a string, which is what onAppStartDownload
     * later compares against. The intent's component pairs the package name with a fixed
     * class-name string, and the container is set to the given folder id.
     */
    public static RemoteShortcutInfo buildShortcutInfoFromAppstoreAppInfo(RecommendInfo recommendInfo, Context context, long folderId) {
        RemoteShortcutInfo shortcutInfo = new RemoteShortcutInfo(15);
        shortcutInfo.setTitleAndUpdateDB(recommendInfo.getTitle(), context);
        shortcutInfo.setNetIconUrl(recommendInfo.getIconUri());
        shortcutInfo.setPackageName(recommendInfo.getPackageName());
        shortcutInfo.setAppId(recommendInfo.getId() + "");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(recommendInfo.getPackageName(), "invalidClassName"));
        shortcutInfo.mIntent = intent;
        shortcutInfo.container = folderId;
        return shortcutInfo;
    }

    /**
     * Runs at the front of the background queue, so the click is handled ahead of already queued
     * tasks such as view tracking.
     */
    public static void handleClick(List<FolderRecommendAdInfo> nativeAds, Context context, int index, long folderId) {
        BackgroundThread.postAtFrontOfQueue(() -> InternalPreInstallAdHelper.getInstance(context).handleClick(nativeAds, index, folderId));
    }

    public static void trackViewEvent(FolderRecommendAdInfo adInfo, Context context, int index) {
        BackgroundThread.post(() -> InternalPreInstallAdHelper.getInstance(context).handleView(adInfo, index));
    }


    static void updateIcon(RemoteShortcutInfo shortcutInfo, Drawable drawable) {
        shortcutInfo.setIconDrawable(drawable);
    }

    /**
     * Trims the list in place, so the stored list and any list the caller passed to
     * setPreinstallData shrink too. For example, with capacity 3 and 5 entries, count is 3 and
     * indices 3 and 4 are cleared. With capacity 8 and 5 entries, count is 5, the sublist is empty
     * and nothing is removed.
     */
    private void limitCount(List<RecommendInfo> list) {
        int count = Math.min(mRecommendFolderAdapter.getRestCapacity(), list.size());
        list.subList(count, list.size()).clear();
    }

    /**
     * Removes only the first entry with a matching package name. If none matches, the pair holds a
     * null ad and index 0. The adapter is rebuilt with animation in either case. The index is the
     * entry's position before it was removed.
     */
    private Pair<FolderRecommendAdInfo , Integer> removeItem(String pkgName) {
        if (mFolderPreinstallAdInfoList == null) {
            return null;
        }

        FolderRecommendAdInfo adInfo = null;
        int index = 0;
        for (int i = 0; i < mFolderPreinstallAdInfoList.size(); i++) {
            if (TextUtils.equals(pkgName, mFolderPreinstallAdInfoList.get(i).getPackageName())) {
                RecommendInfo targetAdInfo =  mFolderPreinstallAdInfoList.remove(i);
                adInfo = (FolderRecommendAdInfo)targetAdInfo.getData();
                index = i;
                break;
            }

        }
        updateAdapter(true);
        return new Pair<>(adInfo, index);
    }

    /**
     * Empties the stored list in place instead of dropping it, so a later updateAdapter shows no
     * ads until new data is set.
     */
    public void clear(){
        if(mFolderPreinstallAdInfoList !=null){
            mFolderPreinstallAdInfoList.clear();
        }
        if(mRecommendFolderAdapter != null){
            mRecommendFolderAdapter.clearPreinstallAds();
            mRecommendFolderAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void handleClick(RemoteShortcutInfo shortcutInfo) {
        // At most one matching ad is collected, so index 0 always points at it. If nothing
        // matches, an empty list is still posted.
        if (mRecommendFolderAdapter != null && mFolderPreinstallAdInfoList != null) {
            List<FolderRecommendAdInfo> nativeAds = new ArrayList<>();
            for (int i = 0; i < mFolderPreinstallAdInfoList.size(); i++) {
                if (CommercialCommons.equals(shortcutInfo, mFolderPreinstallAdInfoList.get(i))) {
                    nativeAds.add((FolderRecommendAdInfo) mFolderPreinstallAdInfoList.get(i).getData());
                    break;
                }
            }

            handleClick(nativeAds, Application.getInstance(), 0, mRecommendFolderAdapter.getFolderInfo().id);
        }
    }

    /**
     * Each view is reported with j, the shortcut's position in the adapter's showing list, not its
     * position in the entry list.
     */
    public void handleView() {
        if (mRecommendFolderAdapter != null && mFolderPreinstallAdInfoList != null) {
            List<RemoteShortcutInfo> showedAds = mRecommendFolderAdapter.getShowingPreinstallList();
            for (int j = 0; j < showedAds.size(); j++) {
                RemoteShortcutInfo shortcutInfo = showedAds.get(j);
                for (int i = 0; i < mFolderPreinstallAdInfoList.size(); i++) {
                    if (CommercialCommons.equals(shortcutInfo, mFolderPreinstallAdInfoList.get(i))) {
                        trackViewEvent((FolderRecommendAdInfo) mFolderPreinstallAdInfoList.get(i).getData(), Application.getInstance(), j);
                        break;
                    }
                }
            }
        }
    }


    public void loadIcon(RemoteShortcutInfo shortcutInfo, Consumer<Drawable> consumer) {
        CommercialCommons.loadIconFromCN(shortcutInfo, consumer);
    }

    @Override
    public void onAppAdded(String pkg) {
        removeItem(pkg);
    }

    /**
     * Matches by app id, stops after the first shortcut the launcher accepts, and then removes
     * that shortcut's entry so the adapter is rebuilt without it. If the launcher is null, the
     * loop keeps scanning.
     */
    public void onAppStartDownload(String appId) {
        if (mRecommendFolderAdapter != null) {
            List<RemoteShortcutInfo> preinstallShortcuts = mRecommendFolderAdapter.getShowingPreinstallList();
            for (int i = 0; i < preinstallShortcuts.size(); i++) {
                RemoteShortcutInfo spi = preinstallShortcuts.get(i);
                if (TextUtils.equals(appId, spi.getAppId())) {
                    Launcher launcher = Application.getLauncher();
                    if (launcher != null) {
                        launcher.addRecommendAppToFolderWithoutDragAnimation(spi);
                        // The hot-folder flag is read here on the calling thread, so the
                        // background task never reads the adapter field.
                        final boolean isHotFolder = mRecommendFolderAdapter != null && mRecommendFolderAdapter.getFolderInfo().isHotFolder();
                        BackgroundThread.postAtFrontOfQueue(() -> {
                            String suffix;
                            if (isHotFolder) {
                                suffix = "1.32.5.3";
                            } else {
                                suffix = "1.32.5.1";
                            }
                            FolderUtils.addInstallCount(suffix);
                        });
                        removeItem(spi.getPackageName());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only the adapter is dropped; the entry list is kept, so a later adapter can be filled again
     * through updateAdapter.
     */
    @Override
    public void onFolderDeleted() {
        if (mRecommendFolderAdapter != null) {
            setRecommendFolderAdapter(null);
        }
    }


    @Override
    public void onLauncherDestroy(){
        setRecommendFolderAdapter(null);
    }

    @Override
    public void onPreinstallItemDeleted(String pkg) {
        // Removing first rebuilds the adapter before the counts are posted. The hot-folder flag is
        // read afterwards, and it is false when no adapter is set.
        removeItem(pkg);
        final boolean isHotFolder = mRecommendFolderAdapter != null && mRecommendFolderAdapter.getFolderInfo().isHotFolder();
        BackgroundThread.postAtFrontOfQueue(() -> {
            String suffix;
            if (isHotFolder) {
                suffix = "1.32.5.3";
            } else {
                suffix = "1.32.5.1";
            }
            FolderUtils.addDeleteCount(suffix);
            FolderUtils.addDeletePackage(suffix, pkg);
        });
    }


    /**
     * A null list is ignored and the previous list stays in place. The list is kept by reference,
     * and the adapter update is posted to the UI thread rather than run here.
     */
    public void setPreinstallData(List<RecommendInfo> preinstdllAds) {
        if (preinstdllAds == null) {
            return;
        }
        mFolderPreinstallAdInfoList = preinstdllAds;
        Utilities.useLauncherToRunOnUiThread(() -> updateAdapter(false));
    }

    public void setRecommendFolderAdapter(CNPreinstallableFolderShortcutsAdapter adapter) {
        mRecommendFolderAdapter = adapter;
    }


    public void updateAdapter(boolean animator){
        if (mRecommendFolderAdapter == null) {
            return;
        }
        // A null or empty list clears the adapter by passing null data, keeping the given
        // animation flag.
        if (mFolderPreinstallAdInfoList == null || mFolderPreinstallAdInfoList.isEmpty()) {
            MiuiHomeLog.log("CNFolderPreinstallManager", "recommend folder will show NO preinstall ads");
            mRecommendFolderAdapter.setData(null, animator);
            return;
        }
        limitCount(mFolderPreinstallAdInfoList);
        List<RemoteShortcutInfo> preinstallAds = new ArrayList<>();
        // Each shortcut is added to the list before its icon load starts, so the icon callback
        // updates the same object that the adapter receives.
        Utilities.stream(mFolderPreinstallAdInfoList).forEach(appInfo -> {
            RemoteShortcutInfo shortcutInfo = buildShortcutInfoFromAppstoreAppInfo(appInfo, Application.getInstance(), mRecommendFolderAdapter.getFolderInfo().id);
            preinstallAds.add(shortcutInfo);
            loadIcon(shortcutInfo, (icon) -> updateIcon(shortcutInfo, icon));
        });
        MiuiHomeLog.log("CNFolderPreinstallManager", "recommend folder will show preinstall ads count=" + preinstallAds.size());
        mRecommendFolderAdapter.setData(preinstallAds, animator);
    }



}
