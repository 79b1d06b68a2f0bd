/*
 * Holds the model of one launcher folder: its title and label, persisted through load and
 * onAddToDatabase, and the list of ShortcutInfo items it contains. Each change to that list goes
 * through add or remove. These lock on the instance, recompute the new-install flag and push it to
 * the buddy FolderIcon. A label equal to one of several fixed resource-name strings marks a system
 * folder, and that kind picks the ad tag ids, the folder name sent for ad lists and the
 * ShortcutsAdapter that getAdapter builds. The app prediction switch lives in preferences under a
 * key built from the folder id, and when it is on, predicted items drive the preview through
 * refreshPreviewIcons.
 */
package com.miui.home.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.miui.home.launcher.allapps.LauncherMode;
import com.miui.home.launcher.commercial.preinstall.FolderPreinstallManager;
import com.miui.home.launcher.commercial.preinstall.cn.CNPreinstallableFolderShortcutsAdapter;
import com.miui.home.launcher.commercial.preinstall.global.GlobalPreinstallableFolderShortcutsAdapter;
import com.miui.home.launcher.commercial.recommend.RecommendController;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.convertsize.ConvertSizeController;
import com.miui.home.launcher.convertsize.ItemPositionInfo;
import com.miui.home.launcher.folder.AppPredictHelper;
import com.miui.home.launcher.folder.AppPredictHelperKt;
import com.miui.home.launcher.folder.AppPredictUpdateListener;
import com.miui.home.launcher.folder.R;
import com.miui.home.launcher.interfaces.CurrentScreenShowingListener;
import com.miui.home.launcher.newInstallIndicator.NewInstallIndicatorController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import miuix.os.Build;

public class FolderInfo extends ItemInfo implements AppPredictUpdateListener, CurrentScreenShowingListener {
    /**
     * Set in load only for recommend and games folders; it stays null for every other folder and
     * for a folder never loaded from a cursor.
     */
    private String globalFolderTagId;
    /**
     * Callback to the folder's view, null until attached; setTitle and refreshPreviewIcons check
     * it before each use.
     */
    public Folder.FolderCallback icon = null;
    /**
     * Created lazily by getAdapter and then reused, so the adapter kind is fixed by the label at
     * the first call.
     */
    private ShortcutsAdapter mAdapter;
    private FolderIcon mBuddyIconView;
    /**
     * Copy-on-write list, so iterators see a snapshot and items may be removed while iterating;
     * writers still lock on this instance.
     */
    private List<ShortcutInfo> mContents;
    /**
     * Last result of updateAppPredictList; null until that method first runs.
     */
    private List<ShortcutInfo> mAppPredictList;
    private FolderPreinstallManager mPreinstallManager;
    private RecommendController mRecommendAppsController;
    private boolean mIsRecommendAppsSwitchON;
    private boolean mHasNewInstallApps;
    boolean opened;

    public FolderInfo() {
        // Default item type 2; isAppPredictOpen(false) reports this type as closed whatever the
        // stored switch says.
        this(2);
    }

    public FolderInfo(int itemType) {
        this.mContents = new CopyOnWriteArrayList();
        this.mAdapter = null;
        this.mIsRecommendAppsSwitchON = false;
        this.mHasNewInstallApps = false;
        this.itemType = itemType;
        // The recommend controller is obtained for this folder at construction and kept for the
        // folder's lifetime.
        this.mRecommendAppsController = RecommendController.getController(this);
        this.mPreinstallManager = FolderPreinstallManager.getManager();
    }

    public boolean isFolder() {
        return true;
    }

    public boolean isOpened() {
        return this.opened;
    }

    /**
     * Codes written to preferences for the app prediction switch; -1 marks a folder whose switch
     * was never written.
     */
    public enum AppPredictStatus {
        APP_PREDICT_UNINITIALIZED(-1),
        APP_PREDICT_CLOSE(0),
        APP_PREDICT_OPEN(1);

        private int value;

        AppPredictStatus(int value1) {
            this.value = value1;
        }

        public int getValue() {
            return this.value;
        }
    }

    @Override
    public void load(Context context, Cursor c) {
        super.load(context, c);
        // Column 2 holds the title and column 22 the label, so these indexes must match the query
        // that built the cursor.
        this.mTitle = c.getString(2);
        this.mLabel = c.getString(22);
        synchronized (this) {
            // Items added before the id was loaded are repointed at this folder's id.
            for (ShortcutInfo shortcutInfo : this.mContents) {
                shortcutInfo.container = this.id;
            }
        }
        // The label must already be read at this point, because the folder kind checks compare
        // against it.
        if (isRecommendFolder()) {
            this.globalFolderTagId = "1.302.4.2";
        } else if (isGamesFolder()) {
            this.globalFolderTagId = "1.302.4.12";
        }
        // Registers for prediction updates only if the switch was on at load time;
        // onAppPredictUpdate then refreshes the preview.
        if (isAppPredictOpen()) {
            AppPredictHelper.INSTANCE.addAppPredictListener(this);
        }
    }

    @Override
    public void onAddToDatabase(Context context, ContentValues values) {
        super.onAddToDatabase(context, values);
        values.put("title", this.mTitle.toString());
        // A missing label is filled from the title only when the title names a system default
        // folder, so other folders keep an empty label.
        if (TextUtils.isEmpty(this.mLabel)) {
            updateLabelFromTitle(context);
        }
        values.put("label", this.mLabel != null ? this.mLabel.toString() : null);
    }

    private void updateLabelFromTitle(Context context) {
        if (LauncherProvider.DatabaseHelper.isSystemDefaultFolder(context, this.mTitle.toString())) {
            this.mLabel = this.mTitle;
        }
    }

    public void add(ShortcutInfo item, LauncherMode model) {
        add(item, false, model);
    }

    public void add(ShortcutInfo item, boolean isNewFolder, LauncherMode model) {
        int intsterItem = item.itemType;
        // Items of type 15 are never added and keep their container unchanged.
        if (intsterItem == 15) {
            return;
        }
        synchronized (this) {
            // The launcher mode decides whether the item may join; when it refuses, the item still
            // gets this folder's container id below.
            if (model.canAddToFolder(this.mContents, item)) {
                if (isNewFolder) {
                    // For a new folder the item goes one column past the rightmost item: with
                    // cellX values 0 and 2 it gets 3, and with no items it gets 0.
                    int maxCellx = -1;
                    for (ShortcutInfo shortcutInfo : this.mContents) {
                        maxCellx = Math.max(maxCellx, shortcutInfo.cellX);
                    }
                    item.cellX = maxCellx + 1;
                }
                this.mContents.add(item);
            }
        }
        item.container = this.id;
        // Runs after every add, including a refused one.
        updateNewInstallNotification();
    }

    public void remove(ShortcutInfo item) {
        synchronized (this) {
            this.mContents.remove(item);
        }
        updateNewInstallNotification();
    }

    public int count() {
        int size;
        synchronized (this) {
            size = this.mContents.size();
        }
        return size;
    }

    public boolean contains(ShortcutInfo item) {
        boolean contains;
        synchronized (this) {
            contains = this.mContents.contains(item);
        }
        return contains;
    }

    @Override
    public boolean canBeDeleted(Context context) {
        // Only an empty folder may be deleted.
        return count() == 0;
    }

    @Override
    public boolean areContentsTheSame(ItemInfo theOther) {
        // Casts theOther without a check, so callers must pass a FolderInfo; contents compare by
        // list equality, in order.
        return super.areContentsTheSame(theOther) && this.mContents.equals(((FolderInfo) theOther).mContents);
    }

    @Override
    public void onCurrentScreenShowing() {
        this.mRecommendAppsController.onCurrentScreenShowing();
    }

    public CharSequence getTitle(Context context) {
        // An empty title gives the unnamed folder string, a null context returns the raw title,
        // and otherwise LauncherModel resolves it.
        if (TextUtils.isEmpty(this.mTitle)) {
            return Application.getInstance().getResources().getString(R.string.unnamed_folder_name);
        } else if (context == null) {
            return this.mTitle;
        } else {
            return LauncherModel.loadTitle(context, this.mTitle);
        }
    }

    public void setTitle(CharSequence title, Context context) {
        this.mTitle = title;
        Folder.FolderCallback folderCallback = this.icon;
        if (folderCallback != null) {
            folderCallback.setTitle(getTitle(context));
        }
        // An id of -1 means the folder is not stored yet, so only the view gets the new title.
        if (this.id != -1) {
            LauncherModel.updateTitleInDatabase(context, this.id, this.mTitle);
        }
    }

    public ArrayList<String> getPackageNameList() {
        ArrayList<String> packageNameList = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < this.mContents.size(); i++) {
                packageNameList.add(this.mContents.get(i).getPackageName());
            }
        }
        return packageNameList;
    }

    private void updateNewInstallFlag() {
        // Cleared first so an empty folder reports false; the scan stops at the first item whose
        // itemFlags has bit 4 set.
        this.mHasNewInstallApps = false;
        synchronized (this) {
            Iterator<ShortcutInfo> it = this.mContents.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if ((it.next().itemFlags & 4) == 4) {
                    this.mHasNewInstallApps = true;
                    break;
                }
            }
        }
    }

    public boolean isAllItemDragging(DragObject dragObject) {
        List<ShortcutInfo> draggingShortCuts = new ArrayList<>();
        for (int i = 0; i < dragObject.getDraggingSize(); i++) {
            ItemInfo itemInfo = dragObject.getDragInfo(i);
            if (itemInfo != null && (itemInfo instanceof ShortcutInfo)) {
                draggingShortCuts.add((ShortcutInfo) itemInfo);
            }
        }
        boolean result = false;
        synchronized (this) {
            // Also true for an empty folder, since every list contains all items of an empty one.
            if (draggingShortCuts.containsAll(this.mContents)) {
                result = true;
            }
        }
        return result;
    }

    public void preLoadContentView(Launcher launcher) {
        synchronized (this) {
            // Builds one icon view per item into the open folder's content before the recommend
            // state is checked.
            for (ShortcutInfo item : this.mContents) {
                launcher.createItemIcon(launcher.getFolderCling().getFolder().getContent(), item);
            }
        }
        // The recommend switch is read later on a posted runnable, not during this call.
        Utilities.useViewToPost(new Runnable() {
            @Override
            public final void run() {
                FolderInfo.this.initRecommendSwitchStateIfSaved(launcher);
            }
        });
    }

    public void initRecommendSwitchStateIfSaved(Launcher launcher) {
        if (this.id != -1) {
            initRecommendSwitchState(launcher);
        }
    }

    public void initRecommendSwitchState(Launcher launcher) {
        boolean isRecommendAppsSwitchOn = this.mRecommendAppsController.isRecommendSwitchOn();
        // The adapter hears only about a real change; the cached value starts false, so a switch
        // that is already on triggers the first notification.
        if (this.mIsRecommendAppsSwitchON != isRecommendAppsSwitchOn) {
            this.mIsRecommendAppsSwitchON = isRecommendAppsSwitchOn;
            onRecommendAppsSwitchStateChanged(isRecommendAppsSwitchOn);
        }
    }

    public void onRecommendAppsSwitchStateChanged(boolean isRecommendAppsSwitchOn) {
        ShortcutsAdapter shortcutsAdapter = this.mAdapter;
        if (shortcutsAdapter != null) {
            shortcutsAdapter.onRecommendAppsEnableChanged(isRecommendAppsSwitchOn);
        }
    }

    public void setRecommendAppsSwitchOn(boolean isOpen) {
        this.mRecommendAppsController.setRecommendSwitchOn(isOpen);
    }

    public void onBinded(boolean isCleared) {
        ShortcutsAdapter shortcutsAdapter = this.mAdapter;
        if (shortcutsAdapter != null) {
            shortcutsAdapter.onBinded(isCleared);
        }
        this.mRecommendAppsController.onBinded(isCleared);
    }

    public void removeRecommendAppsViewKey() {
        this.mRecommendAppsController.removeRecommendSwitchSharedPreference();
    }

    /**
     * Copies position, span, screen and item type; a changed item type also changes isBigFolder,
     * the grid size and the preview limit.
     */
    public void resizeFolder(ItemPositionInfo item) {
        this.cellX = item.getCellX();
        this.cellY = item.getCellY();
        this.spanX = item.getSpanX();
        this.spanY = item.getSpanY();
        this.screenId = item.getScreenId();
        this.itemType = item.getItemType();
    }

    @Override // com.miui.home.launcher.ItemInfo
    public boolean canShowShortcutMenu() {
        // Needs the platform version flag from Utilities and the folder sitting directly in
        // container -100.
        return Utilities.ATLEAST_MIUI_14 && this.container == -100;
    }

    public FolderIcon getBuddyIconView() {
        return this.mBuddyIconView;
    }

    public void setBuddyIconView(FolderIcon folderIcon) {
        this.mBuddyIconView = folderIcon;
    }

    public String getMessageText() {
        if (getBuddyIconView() != null) {
            return getBuddyIconView().getMessageText();
        }
        return null;
    }

    /**
     * Returns the live list, not a copy; the lock only guards reading the field.
     */
    public List<ShortcutInfo> getContents() {
        List<ShortcutInfo> list;
        synchronized (this) {
            list = this.mContents;
        }
        return list;
    }

    public void updateNewInstallNotification() {
        updateNewInstallFlag();
        if (this.mBuddyIconView != null) {
            boolean shouldShow = false;
            // The indicator shows only when some item is flagged new and the controller allows
            // folders to show it.
            if (this.mHasNewInstallApps && NewInstallIndicatorController.getController().canFolderShowIndicator()) {
                shouldShow = true;
            }
            this.mBuddyIconView.updateNewInstallIndicator(shouldShow);
        }
    }

    public String getGlobalFolderTagId() {
        return this.globalFolderTagId;
    }

    /**
     * Checks recommend, games, then user game, returning one tag for the first match or an empty
     * array.
     */
    public String[] getGlobalFolderTagIdToRequestRecommendAd() {
        if (isRecommendFolder()) {
            return new String[]{"1.302.4.1"};
        }
        if (isGamesFolder()) {
            return new String[]{"1.302.4.13"};
        }
        if (isUserGameFolder()) {
            return new String[]{"1.302.4.18"};
        }
        return new String[0];
    }

    public String getFolderNameUsedToRequestFolderAdList(Context context) {
        // Recommend and hot folders send fixed names; every other folder sends its display title,
        // following getTitle's context rules.
        if (isRecommendFolder()) {
            return "recommend";
        }
        if (isHotFolder()) {
            return "hot";
        }
        return getTitle(context).toString();
    }

    public boolean isRussiaFolder() {
        return isSystemCreatedFolder("com.miui.home:string/russia_preinstall_folder_name");
    }

    public boolean isHotFolder() {
        return isSystemCreatedFolder("com.miui.home:string/default_folder_title_hot");
    }

    public boolean isWorkFolder() {
        return isSystemCreatedFolder("com.miui.home:string/all_app_category_work");
    }

    public boolean isGamesFolder() {
        return isSystemCreatedFolder("com.miui.home:string/default_folder_title_game");
    }

    public boolean isGoogleFolder() {
        return isSystemCreatedFolder("Google");
    }

    public boolean isRecommendFolder() {
        return isSystemCreatedFolder("com.miui.home:string/default_folder_title_recommend");
    }

    public boolean isToolsFolder() {
        return isSystemCreatedFolder("com.miui.home:string/default_folder_title_tools");
    }

    public boolean isUserGameFolder() {
        return isSystemCreatedFolder("user_game_folder");
    }

    /**
     * Compares the stored label, not the title, so renaming through setTitle keeps the folder's
     * kind.
     */
    private boolean isSystemCreatedFolder(String folderResName) {
        return !TextUtils.isEmpty(this.mLabel) && TextUtils.equals(this.mLabel, folderResName);
    }

    public RecommendController getRecommendController() {
        return this.mRecommendAppsController;
    }

    public boolean canRecommendAppsScreenShow() {
        return this.mRecommendAppsController.canRecommendScreenShow();
    }

    public String getFolderGridSize() {
        // Types 22 and 21 map to 3*3 and 2*2; every other type, big or not, reports 1*1.
        int i = this.itemType;
        if (i == 22) {
            return "3*3";
        }
        if (i == 21) {
            return "2*2";
        }
        return "1*1";
    }

    public FolderPreinstallManager getPreinstallManager() {
        return this.mPreinstallManager;
    }

    @Override // com.miui.home.launcher.ItemInfo
    public boolean canAcceptByHotSeats() {
        // Big folders are refused by the hotseat.
        return !isBigFolder();
    }

    @Override // com.miui.home.launcher.ItemInfo
    public ItemInfo clone() {
        FolderInfo copy = (FolderInfo) super.clone();
        // The clone gets its own empty contents list, so adding to it never touches the source
        // folder.
        copy.mContents = new CopyOnWriteArrayList();
        return copy;
    }

    public void refreshPreviewIcons() {
        Folder.FolderCallback folderCallback;
        // updateAppPredictList runs only when prediction is open and replaces the stored list even
        // when unused; the two-argument load needs prediction open, a changed list and a callback,
        // and any other case falls back to the single-flag load if a callback exists.
        if (!isAppPredictOpen() || !updateAppPredictList() || (folderCallback = this.icon) == null) {
            Folder.FolderCallback folderCallback2 = this.icon;
            if (folderCallback2 != null) {
                folderCallback2.loadItemIcons(false);
                return;
            }
            return;
        }
        folderCallback.loadItemIcons(false, true);
    }

    public void setLabelAndUpdateDb(Context context, CharSequence newLabel) {
        // Ignores unstored folders and empty labels, so a label cannot be cleared this way.
        if (this.id != -1 && !TextUtils.isEmpty(newLabel)) {
            this.mLabel = newLabel;
            LauncherModel.updateLabelInDatabase(context, this.id, this.mLabel);
        }
    }

    public boolean isBigFolder() {
        int i = this.itemType;
        // Types 21 through 25 count as big folders.
        return i == 21 || i == 22 || i == 23 || i == 24 || i == 25;
    }

    /**
     * Preview limit for the change check: 25 gives 24, 24 and 23 give 6, 21 gives 7, and every
     * other type 12.
     */
    private int getPreviewMaxCount() {
        int i = this.itemType;
        if (i == 25) {
            return 24;
        }
        if (i == 24) {
            return 6;
        }
        if (i == 23) {
            return 6;
        }
        if (i == 21) {
            return 7;
        }
        return 12;
    }

    @Override
    public void onAppPredictUpdate() {
        refreshPreviewIcons();
    }

    public boolean isAppPredictOpen() {
        return isAppPredictOpen(false);
    }

    public boolean isAppPredictOpen(boolean isServiceStatus) {
        // An unset key yields -1, which differs from the open code and so reads as closed.
        boolean isOpen = PreferenceUtils.getInt(Application.getLauncher(), getAppPredictPreferenceKey(), AppPredictStatus.APP_PREDICT_UNINITIALIZED.getValue()) == AppPredictStatus.APP_PREDICT_OPEN.getValue();
        if (!isServiceStatus) {
            // Unless the raw service state is asked for, folders of item type 2 report closed.
            return isOpen && this.itemType != 2;
        }
        return isOpen;
    }

    public boolean hasNewInstalledApp() {
        return this.mHasNewInstallApps;
    }

    public void switchAppPredict(boolean isSwitchOn) {
        // Writes only the open or close code, so the unset -1 state cannot be restored through
        // this method.
        PreferenceUtils.putInt(Application.getLauncher(), getAppPredictPreferenceKey(), (isSwitchOn ? AppPredictStatus.APP_PREDICT_OPEN : AppPredictStatus.APP_PREDICT_CLOSE).getValue());
    }

    public String getAppPredictPreferenceKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("key_enable_app_predict_button_view_");
        // The key is per folder id, so a folder whose id changes reads a different setting.
        sb.append(this.id);
        return sb.toString();
    }

    public List<ShortcutInfo> getAppPredictList() {
        return this.mAppPredictList;
    }

    public boolean updateAppPredictList() {
        List<ShortcutInfo> newList = AppPredictHelper.INSTANCE.getAppPredictForFolder(this.mContents);
        // Compares against the previous list within this type's preview limit; the new list is
        // stored whether or not it changed.
        boolean hasChanged = AppPredictHelperKt.isListChanged(this.mAppPredictList, newList, getPreviewMaxCount());
        this.mAppPredictList = newList;
        return hasChanged;
    }

    public boolean getPreinstallAdsEnable() {
        // Ads need a recommend, games or hot folder and the recommend switch on.
        return (isRecommendFolder() || isGamesFolder() || isHotFolder()) && this.mRecommendAppsController.isRecommendSwitchOn();
    }

    public ShortcutsAdapter getAdapter(Context context) {
        if (this.mAdapter == null) {
            // Under IS_MMETMA_LAUNCHER, recommend and games folders get the global preinstall
            // adapter; otherwise recommend and hot folders get the CN one; all others get the
            // plain ShortcutsAdapter.
            if (Build.IS_MMETMA_LAUNCHER) {
                if (isRecommendFolder() || isGamesFolder()) {
                    this.mAdapter = new GlobalPreinstallableFolderShortcutsAdapter(context, this);
                } else {
                    this.mAdapter = new ShortcutsAdapter(context, this);
                }
            } else if (isRecommendFolder() || isHotFolder()) {
                this.mAdapter = new CNPreinstallableFolderShortcutsAdapter(context, this);
            } else {
                this.mAdapter = new ShortcutsAdapter(context, this);
            }
        }
        return this.mAdapter;
    }

    public void notifyDataSetChanged() {
        ShortcutsAdapter adapter = this.mAdapter;
        // Without an adapter, only the folder preview is refreshed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            refreshPreviewIcons();
        }
    }

    public boolean remove(long id) {
        synchronized (this) {
            // Removing from the copy-on-write list inside this loop is allowed because the
            // iterator walks a snapshot; only the first item with the id is removed.
            Iterator<ShortcutInfo> it = this.mContents.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return false;
                }
                ShortcutInfo info = it.next();
                if (info.id == id) {
                    this.mContents.remove(info);
                    // Notifies the adapter, then the buddy icon, then recomputes the new-install
                    // indicator, all while still holding the lock.
                    notifyDataSetChanged();
                    if (this.mBuddyIconView != null) {
                        this.mBuddyIconView.checkToDeleteSelf();
                    }
                    updateNewInstallNotification();
                    return true;
                }
            }
        }
    }

    public void convertIconSize(int targetSizeRatio) {
        // Hands this folder and the target ratio to the shared ConvertSizeController.
        ConvertSizeController.Companion.getController().convertFolderSize(this, targetSizeRatio);
    }

    public String printSimpleIdentity() {
        StringBuilder sb = new StringBuilder();
        sb.append("id=");
        sb.append(this.id);
        return sb.toString();
    }
}
