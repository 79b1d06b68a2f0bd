/*
 * Carries out removal of launcher items: deleting them from the layout and database, uninstalling
 * app packages, and hiding apps. The static checks isDeleteValid, isUninstallValid and
 * isHideAppValid decide which route an item may take, and instance methods such as hideApps and
 * uninstallApp consult them. deleteWithBoomAnim sends a list either to a hide confirmation dialog
 * or through the burst animation that ends in deleteItems. uninstallApps records its batch in the
 * static mDeleteAppList, which all instances share, and containInDeleteAppList answers whether an
 * item belongs to that batch.
 */
package com.miui.home.launcher.uninstall;

import android.text.TextUtils;
import android.util.Log;

import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherHideApp;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.ThirdApplicationConfig;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.messages.LauncherShowUninstallDialogMessage;
import com.miui.home.launcher.gadget.GadgetInfo;
import com.miui.home.launcher.hybrid.HybridController;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.multiselect.MultiSelectMonitor;
import com.miui.home.library.compat.UserManagerCompat;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.utils.LauncherUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import miuix.os.Build;

public class UninstallController {
    /**
     * The list is static, so every controller shares it. Weak references let listed items be
     * collected. The copy-on-write list allows entries to be removed while iterating without a
     * ConcurrentModificationException.
     */
    private static List<WeakReference<ShortcutInfo>> mDeleteAppList = new CopyOnWriteArrayList<>();
    private Launcher mLauncher;

    public UninstallController(Launcher launcher) {
        this.mLauncher = launcher;
    }

    /**
     * Ignores null and items already listed (compared by equals), so each item appears at most
     * once.
     */
    private static void addShortcutInfoToDeleteAppList(ShortcutInfo shortcutInfo) {
        if (shortcutInfo != null && !containInDeleteAppList(shortcutInfo)) {
            mDeleteAppList.add(new WeakReference(shortcutInfo));
        }
    }

    public static void announceDeleted(ItemInfo itemInfo) {
        // Items with no delete announcement text produce no accessibility event.
        if (!TextUtils.isEmpty(itemInfo.getAnnounceForDelete())) {
            Utilities.announceForAccessibility(new UninstallController$4(itemInfo));
        }
    }

    public static boolean containInDeleteAppList(ShortcutInfo shortcutInfo) {
        for (WeakReference weakReference : mDeleteAppList) {
            // A collected reference yields null, so it matches only a null argument.
            if (Objects.equals(weakReference.get(), shortcutInfo)) {
                return true;
            }
        }
        return false;
    }

    private void deleteItemFromMultiSelectMonitor(FolderInfo folderInfo) {
        // Unchecks every child so multi-select does not keep a deleted folder's items selected.
        for (ShortcutInfo shortcutInfo : folderInfo.getContents()) {
            MultiSelectMonitor.getMonitor().uncheckShortcut(shortcutInfo);
        }
    }

    public static void deleteMiuiWidgetWidthBoomAnim(Launcher launcher, MIUIWidgetBasicInfo widgetInfo, int[] center) {
        // When center is null, the widget's own on-screen center is used. Deletion runs after the
        // animation, or immediately if no host view or snapshot is available.
        BoomAnimHelper.widgetDoBoomAnim(launcher, widgetInfo, new UninstallControllerDeleteWidgetRunnable(launcher, widgetInfo), center);
    }

    static void _lambda$deleteMiuiWidgetWidthBoomAnim$1(Launcher launcher, MIUIWidgetBasicInfo widgetInfo) {
        // Goes through the launcher's current controller rather than any particular instance.
        launcher.getUninstallController().deleteItem(widgetInfo);
    }

    public static void deleteWithBoomAnim(final Launcher launcher, List<ShortcutInfo> list) {
        Iterator it = list.iterator();
        boolean z = false;
        // One item that qualifies for hiding is enough to send the whole list to the hide dialog;
        // in that case nothing is unchecked or animated.
        while (it.hasNext()) {
            if (isHideAppValid((ShortcutInfo) it.next(), launcher)) {
                z = true;
                break;
            }
        }
        if (z) {
            launcher.getUninstallController().hideAppWidthDialog(list, launcher);
            return;
        }
        // Selection is cleared for every item before animating. deleteItems runs when the
        // animation calls back, or at once if no icon could be animated.
        for (ShortcutInfo shortcutInfo : list) {
            shortcutInfo.setIsChecked(false);
        }
        BoomAnimHelper.doBoomAnim(launcher, list, new Runnable() {
            public void run() {
                launcher.getUninstallController().deleteItems(list);
            }
        });
    }

    public static boolean isDeleteValid(ItemInfo itemInfo, Launcher launcher) {
        // With a null launcher, nothing is deletable.
        if (launcher == null) {
            return false;
        }
        // In drawer mode, anything is deletable in the NORMAL state; in other states, only items
        // that qualify for hiding are.
        if (launcher.isDrawerMode()) {
            if (launcher.isInState(LauncherState.NORMAL)) {
                return true;
            }
            return isHideAppValid(itemInfo, launcher);
        }
        // Outside drawer mode, items that are neither apps nor folders are always deletable. Apps
        // and folders must qualify for hiding.
        if (!itemInfo.isApplicatoin() && !(itemInfo instanceof FolderInfo)) {
            return true;
        }
        return isHideAppValid(itemInfo, launcher);
    }

    private boolean isHiddenAppDisableNotifications(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getThirdApplicationConfig() != null && shortcutInfo.getThirdApplicationConfig().getHiddenAppNotificationsItem();
    }

    public static boolean isHideAppValid(ItemInfo itemInfo, Launcher launcher) {
        return isHideAppValid(itemInfo, launcher, true);
    }

    public static boolean isHideAppValid(ItemInfo itemInfo, Launcher launcher, boolean checkDrawerMode) {
        return false;
    }

    public static boolean isSecondConfirmationDialog(ItemInfo itemInfo, Launcher launcher) {
        // True only for a ShortcutInfo whose third-party config has a delete tip. It is false when
        // the item is uninstallable, the config allows hiding, and Build.IS_MMETMA_LAUNCHER is
        // false.
        boolean z = false;
        if (itemInfo instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
            ThirdApplicationConfig thirdApplicationConfig = shortcutInfo.getThirdApplicationConfig();
            if (thirdApplicationConfig != null) {
                if (isUninstallValid(itemInfo, launcher) && !Build.IS_MMETMA_LAUNCHER && thirdApplicationConfig.getHideAppItem()) {
                    return false;
                }
                if (thirdApplicationConfig.getDeleteTip(shortcutInfo) != null) {
                    z = true;
                }
                return z;
            }
        }
        return false;
    }

    public static boolean isUninstallValid(ItemInfo itemInfo, Launcher launcher) {
        return isUninstallValid(itemInfo, launcher, true);
    }

    public static boolean isUninstallValid(ItemInfo itemInfo, Launcher launcher, boolean checkDrawerMode) {
        // Requires a launcher, an app or hybrid app, and canBeDeleted. With checkDrawerMode set in
        // drawer mode, the item must also have id -1 and container -1; there, an item with id 5
        // gives false.
        return (launcher == null || (!itemInfo.isApplicatoin() && !Utilities.isHybirdApp(itemInfo)) || !itemInfo.canBeDeleted(launcher) || (checkDrawerMode && launcher.isDrawerMode() && (itemInfo.id != -1 || itemInfo.container != -1))) ? false : true;
    }

    private static boolean removeShortcutInfoInDeleteAppList(ShortcutInfo shortcutInfo) {
        if (shortcutInfo == null) {
            return false;
        }
        for (WeakReference weakReference : mDeleteAppList) {
            if (Objects.equals(weakReference.get(), shortcutInfo)) {
                mDeleteAppList.remove(weakReference);
                return true;
            }
        }
        return false;
    }

    public static void showDialog(Launcher launcher, List<ShortcutInfo> list) {
        // The positive action is the UninstallController$5 consumer. After the dialog is shown, a
        // LauncherShowUninstallDialogMessage is posted on the event bus.
        DeleteDialog deleteDialog = new DeleteDialog(launcher, list);
        deleteDialog.setPositiveConsumer(new UninstallController$5(launcher));
        deleteDialog.setPositiveButTitle(2131821825);
        deleteDialog.show();
        AsyncTaskExecutorHelper.getEventBus().post(new LauncherShowUninstallDialogMessage());
    }

    public void deleteItem(ItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        // Dispatches on itemType. Type 15 goes to the preinstall manager of the folder named by
        // its container, so that folder must exist for the lookup to be dereferenced.
        if (itemInfo.itemType == 15) {
            this.mLauncher.getFolderInfoById(itemInfo.container).getPreinstallManager().onPreinstallItemDeleted(((ShortcutInfo) itemInfo).getPackageName());
        } else if (itemInfo.itemType == 2 || itemInfo.itemType == 21 || itemInfo.itemType == 22) {
            // For types 2, 21 and 22, the contents leave the database and multi-select before the
            // folder itself is removed. A workspace folder's slot is then refilled through
            // fillEmpty.
            FolderInfo folderInfo = (FolderInfo) itemInfo;
            LauncherModel.deleteUserFolderContentsFromDatabase(this.mLauncher, folderInfo);
            deleteItemFromMultiSelectMonitor(folderInfo);
            this.mLauncher.removeFolder(folderInfo);
            if (itemInfo.isInWorkspace()) {
                this.mLauncher.fillEmpty(folderInfo);
            }
        } else if (itemInfo.itemType == 4) {
            LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo) itemInfo;
            this.mLauncher.removeAppWidget(launcherAppWidgetInfo);
        } else if (itemInfo.itemType == 0) {
            this.mLauncher.removeShortcutIcon((ShortcutInfo) itemInfo, true);
        } else if (itemInfo.itemType == 5) {
            this.mLauncher.removeGadgets(Collections.singletonList((GadgetInfo) itemInfo));
        } else if (itemInfo.itemType == 19) {
            this.mLauncher.removeMaMl((MaMlWidgetInfo) itemInfo);
        } else if (Utilities.isHybirdApp(itemInfo)) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
            HybridController.trackDelete(shortcutInfo);
            this.mLauncher.removeShortcutIcon(shortcutInfo, true);
        } else if (itemInfo.itemType != 6 && itemInfo.itemType != 20) {
            this.mLauncher.removeShortcutIcon((ShortcutInfo) itemInfo, true);
        }
        // Analytics are recorded only for shortcuts with an intent, whichever branch removed them.
        if ((itemInfo instanceof ShortcutInfo) && ((ShortcutInfo) itemInfo).mIntent != null) {
            AnalyticalDataCollector.trackDeletedShortCut((ShortcutInfo) itemInfo);
        }
        // Type 1 items of one specific package also post a background task.
        if (itemInfo.itemType == 1 && "com.xiaomi.market".equals(((ShortcutInfo) itemInfo).getPackageName())) {
            BackgroundThread.post(new UninstallController$3(this));
        }
        // Runs for every non-null item, whichever branch handled it.
        announceDeleted(itemInfo);
    }

    public void deleteItems(List<ShortcutInfo> list) {
        // Deletes the items one by one in list order, with no validity check.
        for (ShortcutInfo shortcutInfo : list) {
            deleteItem(shortcutInfo);
        }
    }

    public void hideApp(final ShortcutInfo shortcutInfo, final Launcher launcher) {
        // The hidden-app record is written off the calling thread. Notifications are closed only
        // when the app's config asks for it.
        BackgroundThread.post(new Runnable() {
            public void run() {
                LauncherHideApp.addHideApp(launcher.getContentResolver(), shortcutInfo.getPackageName(), shortcutInfo.getClassName(), UserManagerCompat.getInstance(launcher).getSerialNumberForUser(shortcutInfo.getUser()));
                if (UninstallController.this.isHiddenAppDisableNotifications(shortcutInfo)) {
                    LauncherHideApp.closeHiddenAppNotifications(shortcutInfo, launcher);
                }
            }
        });
    }

    public void hideAppWidthDialog(List<ShortcutInfo> list, Launcher launcher) {
        // The positive action is the UninstallController$1 consumer, built with this controller
        // and the launcher.
        RemoveDialog removeDialog = new RemoveDialog(launcher, list);
        removeDialog.setPositiveConsumer(new UninstallController$1(this, launcher));
        removeDialog.setPositiveButTitle(2131821743);
        removeDialog.show();
    }

    public void hideApps(List<ShortcutInfo> list, Launcher launcher) {
        // For each item: hide it when allowed, otherwise delete it when allowed, otherwise leave
        // it untouched.
        for (int i = 0; i < list.size(); i++) {
            ShortcutInfo shortcutInfo = list.get(i);
            if (isHideAppValid(shortcutInfo, launcher)) {
                hideApp(shortcutInfo, launcher);
            } else if (isDeleteValid(shortcutInfo, launcher)) {
                deleteItem(shortcutInfo);
            }
        }
    }

    public boolean uninstallApp(ShortcutInfo shortcutInfo) {
        // Null returns false without touching any state.
        if (shortcutInfo == null) {
            return false;
        }
        // checkDrawerMode is false here, so drawer placement does not block the uninstall.
        if (isUninstallValid(shortcutInfo, this.mLauncher, false)) {
            String packageName = shortcutInfo.getPackageName();
            try {
                // For an XSpace user, only that copy is deleted, with a DeleteObserver. For other
                // users, the package is deleted as that user with a DeleteObserver.
                if (LauncherUtils.isXSpaceUser(shortcutInfo.getUser())) {
                    LauncherUtils.deletePackageAsXspaceUser(this.mLauncher, packageName, new UninstallController$DeleteObserver(this.mLauncher, shortcutInfo));
                } else {
                    // Remove the second-space copy of the app as well, if there is one.
                    if (LauncherUtils.hasRelativeXSpaceApp(this.mLauncher, packageName)) {
                        LauncherUtils.deletePackageAsXspaceUser(this.mLauncher, packageName, null);
                    }
                    LauncherUtils.deletePackageAsUser(this.mLauncher, packageName, new UninstallController$DeleteObserver(this.mLauncher, shortcutInfo), shortcutInfo.getUserId(), 4);
                }
                // Reaching here means the delete calls returned without throwing. Analytics and
                // the accessibility announcement follow, and true is returned.
                if (shortcutInfo.mIntent != null) {
                    AnalyticalDataCollector.trackDeletedShortCut(shortcutInfo);
                }
                announceDeleted(shortcutInfo);
                return true;
            } catch (Exception e) {
                Log.e("UninstallController", "Can not uninstallApp: " + packageName, e);
                return false;
            }
        }
        // Items that cannot be uninstalled may still be hidden, and hiding also counts as success.
        if (isHideAppValid(shortcutInfo, this.mLauncher, false)) {
            hideApp(shortcutInfo, this.mLauncher);
            announceDeleted(shortcutInfo);
            return true;
        }
        return false;
    }

    public void uninstallApps(List<ShortcutInfo> list) {
        // The list is cleared first, so it holds only this batch.
        mDeleteAppList.clear();
        for (ShortcutInfo shortcutInfo : list) {
            addShortcutInfoToDeleteAppList(shortcutInfo);
            // Apps are uninstalled in parallel background tasks. Other items are deleted directly
            // on the calling thread.
            if (shortcutInfo.isApplicatoin()) {
                AsyncTaskExecutorHelper.execParallel((Void v) -> {
                    uninstallApp(shortcutInfo);
                    return null;
                }, null, null);
            } else {
                deleteItem(shortcutInfo);
            }
        }
    }
}
