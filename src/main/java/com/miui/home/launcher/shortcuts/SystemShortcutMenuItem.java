/*
 * Defines the built-in entries of the long-press shortcut menu and groups them into three static
 * lists: app entries, widget entries and folder entries. The lists hold single shared instances,
 * so createAllSystemShortcutMenuItems must run before any getter returns a non-null list. Each
 * entry also keeps state about the last item it was checked against. The menu asks isValid(item)
 * whether to show an entry, which for app shortcuts records the item's user and component.
 * getOnClickListener then acts on that recorded state or on the item the launcher's shortcut menu
 * layer is bound to.
 */
package com.miui.home.launcher.shortcuts;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Process;
import android.util.Log;
import android.view.View.OnClickListener;

import androidx.core.content.FileProvider;

import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherSoscController;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.uninstall.UninstallController;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import miui.home.lib.dialog.AlertDialog;

public abstract class SystemShortcutMenuItem extends ShortcutMenuItem {
    private static List<SystemShortcutMenuItem> sAllSystemShortcutMenuItems;
    private static List<SystemShortcutMenuItem> sAllWidgetShortcutMenuItems;
    private static List<SystemShortcutMenuItem> sAllFolderShortcutMenuItems;

    public static void createAllSystemShortcutMenuItems() {
        // Each list is fixed-size (Arrays.asList) and is replaced whole on every call, dropping
        // any state held by the previous instances. EditShortcutMenuItem and
        // DeleteShortcutMenuItem get separate instances in the app and widget lists, so their
        // state is not shared between the lists.
        sAllSystemShortcutMenuItems = Arrays.asList(
                new AppIconSizeShortcutMenuItem(),
                new SystemShortcutMenuItem.AppDetailsShortcutMenuItem(),
                new UninstallShortcutMenuItem(),
                new SystemShortcutMenuItem.ShareAppShortcutMenuItem(),
                new EditShortcutMenuItem(),
                new DeleteShortcutMenuItem(),
                new AddToWorkspaceMenuItem());

        sAllWidgetShortcutMenuItems = Arrays.asList(
                new SystemShortcutMenuItem.EditShortcutMenuItem(),
                new ReplaceWidgetShortcutMenuItem(),
                new DeleteShortcutMenuItem());

        sAllFolderShortcutMenuItems = Arrays.asList(
                new SystemShortcutMenuItem.EditFolderShortcutMenuItem());
    }

    /**
     * Returns null until createAllSystemShortcutMenuItems has run; the same holds for the two
     * getters below.
     */
    public static List<SystemShortcutMenuItem> getAllSystemShortcutMenuItem() {
        return sAllSystemShortcutMenuItems;
    }

    public static List<SystemShortcutMenuItem> getAllWidgetShortcutMenuItem() {
        return sAllWidgetShortcutMenuItems;
    }

    public static List<SystemShortcutMenuItem> getAllFolderShortcutMenuItems() {
        return sAllFolderShortcutMenuItems;
    }

    /**
     * For ShortcutInfo items, stores the item's user and component name on this shared instance
     * before delegating to the inherited no-argument isValid(). For other items the previous
     * values stay in place. Subclasses call super.isValid(item) so that getUserHandle() reflects
     * the current item.
     */
    public boolean isValid(ItemInfo item) {
        if (item instanceof ShortcutInfo) {
            setUserHandle(item.getUser());
            setComponentName(((ShortcutInfo) item).getComponentName());
        }
        return isValid();
    }

    public static void resetAllSystemShortcutMenuItems() {
        // Returns at once if the lists were never created. Only the app-entry list is walked, so
        // widget and folder entries keep their state.
        if (sAllSystemShortcutMenuItems == null) {
            return;
        }
        for (SystemShortcutMenuItem item : sAllSystemShortcutMenuItems) {
            item.resetData();
        }
    }

    /**
     * Clears what isValid(item) stored; subclasses with more per-item state extend this and call
     * super.
     */
    protected void resetData() {
        setUserHandle(null);
        setComponentName(null);
    }

    /**
     * Items that are not a ShortcutInfo, such as widgets, are tracked with "unknown" as both
     * package and style.
     */
    private static void analyticalData(ItemInfo item, String action) {
        String pkgName = "unknown";
        String appStyle = "unknown";
        if (item instanceof ShortcutInfo) {
            pkgName = ((ShortcutInfo) item).getPairCompletePackageName();
            appStyle = ((ShortcutInfo) item).getAppStyle();
        }
        AnalyticalDataCollector.trackClickShortcutMenuItem(pkgName, action, appStyle);
    }

    public static class ShareAppShortcutMenuItem extends SystemShortcutMenuItem {
        /**
         * Assigned only when isValid passes all its preconditions and cleared by resetData; the
         * click listener reuses it instead of looking the file up again.
         */
        private File mApkFile = null;

        public ShareAppShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_app_share));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_app_share));
        }

        @Override
        protected void resetData() {
            super.resetData();
            mApkFile = null;
        }

        @Override
        public boolean isValid(ItemInfo item) {
            boolean result = false;
            boolean isValid = super.isValid(item);
            // Every condition must hold: the base check passes, the item is an app,
            // DeviceConfig.getSecurityCenterIsSupportShareAPK() is false, the app belongs to the
            // current user, it is not a system package, and the Sosc event reports no split. Only
            // then is the APK looked up, and the entry shows only if that file exists.
            if (isValid && item.isApplicatoin() && !DeviceConfig.getSecurityCenterIsSupportShareAPK()
                    && Utilities.equalsUser(getUserHandle(), Process.myUserHandle())
                    && !Utilities.isSystemPackage(Application.getInstance(), getPackage())
                    && !LauncherSoscController.getInstance().getSoscEvent().isSoscSplit()) {
                mApkFile = getApkFile();
                result = mApkFile != null && mApkFile.exists();
                MiuiHomeLog.debug("ShortcutMenu", "can share, pkgName=" + getPackage() + ", hasValidFile=" + result);
            }
            return result;
        }

        @Override
        public OnClickListener getOnClickListener() {
            return view -> {
                Launcher launcher = Application.getLauncher();
                if (launcher == null) {
                    return;
                }
                // Checks the cached file again, since time passes between building the menu and
                // the tap.
                if (mApkFile == null || !mApkFile.exists()) {
                    return;
                }
                // The disclaimer is shown only before the first share
                if (PreferenceUtils.getBoolean(launcher, "is_share_apk_disclaimer_shown", false)) {
                    shareApk(launcher, mApkFile, getPackage());
                } else {
                    showDisclaimerDialog(launcher, mApkFile, getPackage());
                }
            };
        }

        private File getApkFile() {
            Launcher launcher = Application.getLauncher();
            if (launcher != null) {
                try {
                    // Looks up the package's installed APK path (sourceDir) with no flags. Any
                    // failure, such as an unknown package, is logged and yields null, which keeps
                    // the entry hidden.
                    ApplicationInfo appInfo = launcher.getPackageManager().getApplicationInfo(getPackage(), 0);
                    File apkFile = new File(appInfo.sourceDir);
                    return apkFile;
                } catch (Exception e) {
                    Log.d("ShortcutMenu", "get share apk file", e);
                }
            }
            return null;
        }

        private void showDisclaimerDialog(final Launcher launcher, final File apkFile, final String packageName) {
            new AlertDialog.Builder(launcher)
                    .setTitle(R.string.share_app_dialog_title)
                    .setMessage(Utilities.isPadDevice() ? R.string.share_app_dialog_message_pad : R.string.share_app_dialog_message)
                    .setPositiveButton(R.string.share_app_dialog_button_text, (dialogInterface, i) -> shareApk(launcher, apkFile, packageName))
                    .setCancelable(false)
                    .create()
                    .show();
            // The flag is written as soon as the dialog is shown, not when its button is pressed.
            // The dialog is not cancelable, so its positive button, which calls shareApk, is the
            // way to close it.
            PreferenceUtils.putBoolean(launcher, "is_share_apk_disclaimer_shown", true);
        }


        private void shareApk(Launcher launcher, File apkFile, String pkgName) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // setFlags replaces all flags; the read grant lets the receiving app open the content
            // URI built below.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("application/vnd.android.package-archive");
            String share_authority = launcher.getString(R.string.uri_file_share_authority);
            // FileProvider maps the APK path to a content URI under the authority read from
            // resources. It throws IllegalArgumentException if the path lies outside that
            // provider's configured paths.
            Uri uri = FileProvider.getUriForFile(launcher, share_authority, apkFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_PACKAGE_NAME, pkgName);
            intent.putExtra("com.miui.mishare.extra.MISHARE_APK_PACKAGE_NAME", pkgName);
            MiuiHomeLog.log("ShortcutMenu", "file.path=" + apkFile.getPath() + ", uri=" + uri);
            // A null chooser title leaves the system default.
            launcher.startActivity(Intent.createChooser(intent, null));
            AnalyticalDataCollector.trackClickShortcutMenuItem(pkgName, "share");
        }
    }

    public static class AppDetailsShortcutMenuItem extends SystemShortcutMenuItem {
        public AppDetailsShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_app_details_shortcut));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_app_details));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            // isApplicatoin is checked first, so non-app items never reach the base call and leave
            // the stored user and component unchanged.
            return item.isApplicatoin() && super.isValid(item);
        }

        @Override
        public OnClickListener getOnClickListener() {
            return v -> {
                MiuiHomeLog.log("ShortcutMenu", "click shortcut menu app details info, pkg=" + getPackage());
                AnalyticalDataCollector.trackClickShortcutMenuItem(getPackage(), "app_details_info");
                // Passes this entry itself, which carries the user and component recorded by the
                // last isValid call.
                ShortcutMenuManager.getInstance().startAppDetailsActivity(this, v);
            };
        }
    }

    /**
     * Changing the size of an app icon from the menu needs the icon resize flow of the big
     * icons, which is not in this build: the entry is not offered.
     */
    public static class AppIconSizeShortcutMenuItem extends SystemShortcutMenuItem {
        public AppIconSizeShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_icon_size));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_app_details));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            // Always false, so this entry is never valid; its listener below is null.
            return false;
        }

        @Override
        public OnClickListener getOnClickListener() {
            return null;
        }
    }

    /** Uninstalls the app after the launcher's confirm dialog. */
    public static class UninstallShortcutMenuItem extends SystemShortcutMenuItem {
        public UninstallShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_uninstall));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_remove_shortcut));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            // The uninstall and hotseat-recommendation checks run before super.isValid. The base
            // call therefore records user and component only for items that already qualify.
            return UninstallController.isUninstallValid(item, Application.getLauncher()) && !item.isInHotseatRecommend()
                    && super.isValid(item);
        }

        @Override
        public OnClickListener getOnClickListener() {
            return v -> {
                Launcher launcher = Application.getLauncher();
                // Acts on the item bound to the menu layer rather than on the recorded component,
                // and does nothing unless that item is a ShortcutInfo.
                if (launcher == null || !(launcher.getShortcutMenuLayer().getBindedItemInfo() instanceof ShortcutInfo)) {
                    return;
                }
                ShortcutInfo item = (ShortcutInfo) launcher.getShortcutMenuLayer().getBindedItemInfo();
                // The menu is hidden before the confirm dialog is requested, and the click is
                // tracked right after the request, before the user answers.
                launcher.hideShortcutMenuWithoutAnim();
                UninstallController.showDialog(launcher, Collections.singletonList(item));
                analyticalData(item, "uninstall");
            };
        }
    }

    /** Enters the editing of the screens (apps and widgets on a screen). */
    public static class EditShortcutMenuItem extends SystemShortcutMenuItem {
        public EditShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_edit));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_app_details));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            // Limited to workspace items. Widgets (MIUIWidgetBasicInfo) qualify without the base
            // check, so they do not change the stored user and component.
            return item.isInWorkspace() && (item instanceof MIUIWidgetBasicInfo || super.isValid(item));
        }

        @Override
        public OnClickListener getOnClickListener() {
            return v -> {
                Launcher launcher = Application.getLauncher();
                if (launcher == null) {
                    return;
                }
                // The bound item is read before the menu is hidden and may be null. A null item
                // still enters editing but is not tracked.
                ItemInfo item = launcher.getShortcutMenuLayer().getBindedItemInfo();
                launcher.hideShortcutMenuWithoutAnim();
                launcher.setEditingState(8);
                if (item != null) {
                    analyticalData(item, "edit");
                }
            };
        }
    }

    /**
     * Replacing a widget by another size of it needs the widget replace handler, which is not in
     * this build: the entry is not offered.
     */
    public static class ReplaceWidgetShortcutMenuItem extends SystemShortcutMenuItem {
        public ReplaceWidgetShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_replace_widget));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_app_details));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            return false;
        }

        @Override
        public OnClickListener getOnClickListener() {
            // Always null, matching isValid above, which never passes.
            return null;
        }
    }

    /** Opens the folder picker sheet: the folder's size and its app prediction. */
    public static class EditFolderShortcutMenuItem extends SystemShortcutMenuItem {
        public EditFolderShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_edit));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_app_details));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            // No base check runs, so checking a folder records no user or component.
            return item instanceof com.miui.home.launcher.FolderInfo && item.canShowShortcutMenu();
        }

        @Override
        public OnClickListener getOnClickListener() {
            return v -> {
                Launcher launcher = Application.getLauncher();
                // Does nothing unless the item bound to the menu layer is a folder.
                if (launcher == null || !(launcher.getShortcutMenuLayer().getBindedItemInfo() instanceof com.miui.home.launcher.FolderInfo)) {
                    return;
                }
                com.miui.home.launcher.FolderInfo folder = (com.miui.home.launcher.FolderInfo) launcher.getShortcutMenuLayer().getBindedItemInfo();
                launcher.hideShortcutMenuWithoutAnim();
                com.miui.home.launcher.folder.FolderSheet.show(launcher, folder);
            };
        }
    }

    /** Puts a pair of apps (split screen, a PairShortcutInfo) on the home screen as one icon. */
    public static class AddToWorkspaceMenuItem extends SystemShortcutMenuItem {
        public AddToWorkspaceMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.shortcut_menu_add_to_workspace));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_app_details));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            // Valid only for pair items, and only when PairUtils reports that adding pairs from
            // recents is supported; no base check runs.
            return item instanceof com.miui.home.launcher.PairShortcutInfo && com.miui.home.recents.util.PairUtils.isSupportAddPairFromRecent();
        }

        @Override
        public OnClickListener getOnClickListener() {
            // A new listener is made on each call. It holds this entry, but it reads the bound
            // item from the menu layer itself.
            return new AddToWorkspaceClickListener(this);
        }
    }

    public static class DeleteShortcutMenuItem extends SystemShortcutMenuItem {
        public DeleteShortcutMenuItem() {
            setShortTitle(Application.getInstance().getString(R.string.menu_delete));
            setIconDrawable(Application.getInstance().getDrawable(R.drawable.ic_remove_shortcut));
        }

        @Override
        public boolean isValid(ItemInfo item) {
            Launcher launcher = Application.getLauncher();
            // Works as the complement of the uninstall entry: it is offered only when uninstalling
            // is not possible but deleting is. It is also withheld for hotseat recommendations and
            // during a Sosc split. For example, an app that can be uninstalled shows Uninstall
            // instead of this entry. No base check runs.
            return !UninstallController.isUninstallValid(item, launcher)
                    && UninstallController.isDeleteValid(item, launcher) && !item.isInHotseatRecommend()
                    && !LauncherSoscController.getInstance().getSoscEvent().isSoscSplit();
        }

        @Override
        public OnClickListener getOnClickListener() {
            return v -> {
                Launcher launcher = Application.getLauncher();
                if (launcher == null) {
                    return;
                }
                ItemInfo item = launcher.getShortcutMenuLayer().getBindedItemInfo();
                if (item == null) {
                    return;
                }
                launcher.hideShortcutMenuWithoutAnim();
                // Dispatch by type: shortcuts are removed with the boom animation and MIUI widgets
                // through their own animated delete. Other widgets and every other item go to the
                // launcher's uninstall controller.
                if (item instanceof ShortcutInfo) {
                    UninstallController.deleteWithBoomAnim(launcher, Collections.singletonList((ShortcutInfo) item));
                } else if (item instanceof MIUIWidgetBasicInfo) {
                    MIUIWidgetBasicInfo miuiWidgetInfo = (MIUIWidgetBasicInfo) item;
                    if (miuiWidgetInfo.isMIUIWidget) {
                        // Set on the widget before it is handed to the delete call.
                        miuiWidgetInfo.deleteWidgetWay = 0;
                        UninstallController.deleteMiuiWidgetWidthBoomAnim(launcher, (MIUIWidgetBasicInfo) item, null);
                    } else {
                        launcher.getUninstallController().deleteItem(item);
                    }
                } else {
                    launcher.getUninstallController().deleteItem(item);
                }
                // Tracking runs after the delete call is issued. Widgets are also tracked under
                // the current title, which updateTitle may have changed.
                analyticalData(item, "remove");
                if (item instanceof MIUIWidgetBasicInfo) {
                    AnalyticalDataCollector.trackClickWidgetMenuItem(launcher, (MIUIWidgetBasicInfo) item, getShortTitle().toString());
                }
            };
        }

        public void updateTitle(ItemInfo item) {
            // Shortcuts get the "remove" string and all other items "delete". The title stays on
            // this shared instance until the next call.
            if (item instanceof ShortcutInfo) {
                setShortTitle(Application.getInstance().getString(R.string.menu_remove));
            } else {
                setShortTitle(Application.getInstance().getString(R.string.menu_delete));
            }

        }
    }
}
