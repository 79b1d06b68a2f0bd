package com.miui.home.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.bigicon.BigIconPositionInfo;
import com.miui.home.launcher.common.BackgroundThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Loads the items of the launcher database and hands them to the Launcher to show, and writes
 * changes of single items back. Loading runs on the background thread; binding on the main one.
 */
public class LauncherModel extends android.content.BroadcastReceiver {
    private static final String TAG = "Launcher.Model";
    private boolean mReceiverRegistered;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AllAppsList mAllAppsList = new AllAppsList();
    private Callbacks mCallbacks;

    public LauncherModel(Context context) {
        mContext = context.getApplicationContext();
    }

    /** What the Launcher does with what the model loaded. */
    public interface Callbacks {
        void startBinding();

        /** The screens' ids in their order. */
        void bindScreens(List<Long> screenIds);

        /** Items on the screens and in the hotseat: apps, shortcuts, folders (with their items) and widgets. */
        void bindItems(List<ItemInfo> items);

        void finishBindingItems();

        /** App icons changed size (big icons): each goes to its new cell, span and screen (-1: a new one). */
        void bindAppIconResize(HashMap<ShortcutInfo, BigIconPositionInfo> positions);

        /** Apps of a newly installed package: each gets an icon on the screens. */
        void bindAppsAdded(List<AppInfo> apps);

        /** Apps of a replaced or changed package: their icons and titles are shown again. */
        void bindAppsUpdated(List<AppInfo> apps);

        /** Apps of a removed package: their icons leave the screens, the dock and the folders. */
        void bindAppsRemoved(List<AppInfo> apps);
    }

    /** Runs a model update on the background thread (a model task with the model's app list). */
    public void enqueueModelUpdateTask(Runnable task) {
        if (task instanceof com.miui.home.launcher.model.BaseModelUpdateTask) {
            ((com.miui.home.launcher.model.BaseModelUpdateTask) task).init(this, mAllAppsList);
        }
        BackgroundThread.post(task);
    }

    public AllAppsList getAllAppList() {
        return mAllAppsList;
    }

    /** The icons of those packages of that user changed: they are read again from the icon cache. */
    public void onPackageIconsUpdated(HashSet<String> packages, UserHandle user) {
        IconCache iconCache = Application.getLauncherApplication(mContext).getIconCache();
        for (AppInfo info : mAllAppsList.getAllAppsList()) {
            if (packages.contains(info.getPackageName()) && user.equals(info.getUser()) && info.getComponentName() != null) {
                iconCache.remove(info.getComponentName(), user);
                info.setIconDrawable(null);
                info.getIconDrawable(mContext, iconCache, null);
            }
        }
    }

    public Callbacks getCallback() {
        return mCallbacks;
    }

    public void startLoader(Callbacks callbacks) {
        mCallbacks = callbacks;
        if (!mReceiverRegistered) {
            android.content.IntentFilter filter = new android.content.IntentFilter();
            filter.addAction(android.content.Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(android.content.Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(android.content.Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            mContext.registerReceiver(this, filter);
            mReceiverRegistered = true;
        }
        waitForUserUnlock(new LoaderTask(callbacks));
    }

    /**
     * The database lies in the user's credential-encrypted storage: the task runs on the
     * background thread once the user has unlocked.
     */
    private static void waitForUserUnlock(Runnable task) {
        CompletableFuture.supplyAsync(new LauncherModelWaitForUnlockSupplier(task), BackgroundThread::post);
    }

    /** A package was added, replaced, changed or removed: the apps are worked out on the background thread. */
    @Override
    public void onReceive(Context context, android.content.Intent intent) {
        BackgroundThread.post(() -> onReceiveBackground(intent));
    }

    /**
     * The package's launchable activities become the added apps (a new package) or the updated
     * ones (a replaced or changed package, whose icons are read again); a removed package's apps
     * leave the app list. The Launcher binds the three lists on the main thread.
     */
    void onReceiveBackground(android.content.Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(android.content.Intent.EXTRA_REPLACING, false);
        UserHandle user = android.os.Process.myUserHandle();
        ArrayList<AppInfo> added = new ArrayList<>();
        ArrayList<AppInfo> updated = new ArrayList<>();
        ArrayList<AppInfo> removed = new ArrayList<>();
        String action = intent.getAction();
        if (android.content.Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (!replacing) {
                for (AppInfo info : new ArrayList<>(mAllAppsList.getAllAppsList())) {
                    if (packageName.equals(info.getPackageName()) && user.equals(info.getUser())) {
                        mAllAppsList.getAllAppsList().remove(info);
                        removed.add(info);
                    }
                }
            }
        } else if (android.content.Intent.ACTION_PACKAGE_ADDED.equals(action) || android.content.Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            // The package's widgets on the screens may be usable again or changed: they are bound again.
            enqueueModelUpdateTask(new com.miui.home.launcher.model.WidgetUpdateTask(packageName));
            IconCache iconCache = Application.getLauncherApplication(mContext).getIconCache();
            android.content.Intent main = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                    .addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage(packageName);
            for (android.content.pm.ResolveInfo resolveInfo : mContext.getPackageManager().queryIntentActivities(main, 0)) {
                android.content.ComponentName component = new android.content.ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                AppInfo known = null;
                for (AppInfo info : mAllAppsList.getAllAppsList()) {
                    if (component.equals(info.getComponentName()) && user.equals(info.getUser())) {
                        known = info;
                    }
                }
                if (known == null) {
                    AppInfo info = new AppInfo(mContext, resolveInfo, user);
                    mAllAppsList.add(info);
                    added.add(info);
                } else {
                    iconCache.remove(component, user);
                    known.setIconDrawable(null);
                    known.mTitle = resolveInfo.loadLabel(mContext.getPackageManager());
                    updated.add(known);
                }
            }
        }
        Callbacks callbacks = mCallbacks;
        if (callbacks != null) {
            mMainHandler.post(new LauncherModelReceiveBackgroundRunnable(callbacks, added, updated, removed));
        }
        // The views that follow packages hear of the change on the event bus.
        if (android.content.Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (!replacing) {
                com.miui.home.library.utils.AsyncTaskExecutorHelper.getEventBus().post(new com.miui.home.launcher.common.messages.PackageRemoveMessage(packageName));
            }
        } else if (android.content.Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            com.miui.home.library.utils.AsyncTaskExecutorHelper.getEventBus().post(new com.miui.home.launcher.common.messages.PackageAddMessage(packageName));
        } else if (android.content.Intent.ACTION_PACKAGE_ADDED.equals(action) || android.content.Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            com.miui.home.library.utils.AsyncTaskExecutorHelper.getEventBus().post(new com.miui.home.launcher.common.messages.PackageChangedMessage(packageName));
        }
    }

    static void _lambda$onReceiveBackground$1(Callbacks callbacks, ArrayList added, ArrayList updated, ArrayList removed) {
        if (!added.isEmpty()) {
            callbacks.bindAppsAdded(added);
        }
        if (!updated.isEmpty()) {
            callbacks.bindAppsUpdated(updated);
        }
        if (!removed.isEmpty()) {
            callbacks.bindAppsRemoved(removed);
        }
    }

    /**
     * The security centre hiding apps from home, or showing them again: its broadcast
     * ({@link #ACTION_SECURITY_HIDE_APPS}) names the packages of each. The hidden apps' icons leave
     * the launcher and the shown ones get icons again, on the main thread.
     */
    public static class SecurityHideMessageHandler extends android.content.BroadcastReceiver {
        public static final String ACTION_SECURITY_HIDE_APPS = "com.miui.home.action.SECURITY_HIDE_APPS";
        public static final String EXTRA_HIDE_PACKAGES = "hide_packages";
        public static final String EXTRA_SHOW_PACKAGES = "show_packages";
        private final Launcher mLauncher;

        public SecurityHideMessageHandler(Launcher launcher) {
            mLauncher = launcher;
        }

        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            updateSecurityHideApps(intent.getStringArrayListExtra(EXTRA_HIDE_PACKAGES), intent.getStringArrayListExtra(EXTRA_SHOW_PACKAGES));
        }

        void updateSecurityHideApps(List<String> hidePackages, List<String> showPackages) {
            ArrayList<AppInfo> hideApps = new ArrayList<>();
            ArrayList<AppInfo> showApps = new ArrayList<>();
            for (AppInfo info : new ArrayList<>(Application.getLauncherApplication(mLauncher).getModel().getAllAppList().getAllAppsList())) {
                if (hidePackages != null && hidePackages.contains(info.getPackageName())) {
                    hideApps.add(info);
                } else if (showPackages != null && showPackages.contains(info.getPackageName())) {
                    showApps.add(info);
                }
            }
            new Handler(Looper.getMainLooper()).post(new SecurityHideUpdateRunnable(mLauncher, hideApps, showApps));
        }

        static void _lambda$updateSecurityHideApps$1(Launcher launcher, ArrayList hideApps, ArrayList showApps) {
            if (!hideApps.isEmpty()) {
                launcher.bindAppsRemoved(hideApps);
            }
            if (!showApps.isEmpty()) {
                launcher.bindAppsAdded(showApps);
            }
        }
    }

    static Object _lambda$waitForUserUnlock$0(Runnable task) {
        UserManager userManager = Application.getLauncherContext().getSystemService(UserManager.class);
        while (!userManager.isUserUnlocked()) {
            SystemClock.sleep(100);
        }
        task.run();
        return null;
    }

    /** Reads the screens and the favorites, then binds them on the main thread. */
    public class LoaderTask implements Runnable {
        private final Callbacks mCallbacks;

        LoaderTask(Callbacks callbacks) {
            mCallbacks = callbacks;
        }

        @Override
        public void run() {
            List<Long> screenIds;
            List<ItemInfo> items;
            try {
                mAllAppsList.clear();
                screenIds = loadScreens();
                items = loadWorkspace();
            } catch (RuntimeException e) {
                Log.e(TAG, "loading the workspace failed", e);
                throw e;
            }
            mMainHandler.post(() -> {
                mCallbacks.startBinding();
                mCallbacks.bindScreens(screenIds);
                mCallbacks.bindItems(items);
                mCallbacks.finishBindingItems();
            });
            loadAndBindMissingIcons(mCallbacks);
        }

        /**
         * Compares the launchable activities with the loaded apps: one without an icon is added,
         * one whose label changed is updated, and one whose package now offers other launchable
         * activities but not this one (an update renamed it) is removed. The launcher's own activity is not shown.
         */
        private void loadAndBindMissingIcons(Callbacks callbacks) {
            android.content.pm.PackageManager pm = mContext.getPackageManager();
            UserHandle user = android.os.Process.myUserHandle();
            android.content.Intent main = new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER);
            HashSet<android.content.ComponentName> launchable = new HashSet<>();
            HashSet<String> launchablePackages = new HashSet<>();
            ArrayList<AppInfo> added = new ArrayList<>();
            ArrayList<AppInfo> updated = new ArrayList<>();
            ArrayList<AppInfo> removed = new ArrayList<>();
            for (android.content.pm.ResolveInfo resolveInfo : pm.queryIntentActivities(main, 0)) {
                if (mContext.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                    continue;
                }
                android.content.ComponentName component = new android.content.ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                launchable.add(component);
                launchablePackages.add(component.getPackageName());
                AppInfo known = null;
                for (AppInfo info : mAllAppsList.getAllAppsList()) {
                    if (component.equals(info.getComponentName()) && user.equals(info.getUser())) {
                        known = info;
                    }
                }
                CharSequence label = resolveInfo.loadLabel(pm);
                if (known == null) {
                    AppInfo info = new AppInfo(mContext, resolveInfo, user);
                    mAllAppsList.add(info);
                    added.add(info);
                } else if (label != null && !TextUtils.equals(label, known.mTitle)) {
                    known.mTitle = label;
                    updated.add(known);
                }
            }
            for (AppInfo info : new ArrayList<>(mAllAppsList.getAllAppsList())) {
                if (info.getComponentName() != null && !launchable.contains(info.getComponentName()) && launchablePackages.contains(info.getPackageName())) {
                    mAllAppsList.getAllAppsList().remove(info);
                    removed.add(info);
                }
            }
            mMainHandler.post(new LoaderTaskLoadMissingIconsRunnable(this, callbacks, added, updated, removed));
        }

        public void _lambda$loadAndBindMissingIcons$0$LauncherModel$LoaderTask(Callbacks callbacks, ArrayList added, ArrayList updated, ArrayList removed) {
            _lambda$onReceiveBackground$1(callbacks, added, updated, removed);
        }

        private List<Long> loadScreens() {
            List<Long> screenIds = new ArrayList<>();
            try (Cursor c = mContext.getContentResolver().query(LauncherSettings.Screens.CONTENT_URI, new String[]{"_id"}, null, null, "screenOrder")) {
                while (c != null && c.moveToNext()) {
                    screenIds.add(c.getLong(0));
                }
            }
            return screenIds;
        }

        /**
         * Every row becomes the item of its type; items in folders go into their folder, and the
         * rest (on the screens and in the hotseat) are returned. Rows of unknown type are skipped.
         */
        private List<ItemInfo> loadWorkspace() {
            List<ItemInfo> items = new ArrayList<>();
            HashMap<Long, FolderInfo> folders = new HashMap<>();
            List<ShortcutInfo> folderItems = new ArrayList<>();
            try (Cursor c = mContext.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, ItemQuery.COLUMNS, null, null, "container, screen, cellY, cellX")) {
                while (c != null && c.moveToNext()) {
                    ItemInfo info = createItemInfo(c.getInt(ItemQuery.ITEM_TYPE));
                    if (info == null) {
                        Log.w(TAG, "unknown item type " + c.getInt(ItemQuery.ITEM_TYPE));
                        continue;
                    }
                    info.load(mContext, c);
                    // An app keeps no title of its own: it shows its activity's label.
                    if (info instanceof AppInfo && TextUtils.isEmpty(info.mTitle) && ((AppInfo) info).mIntent != null) {
                        info.mTitle = Application.getLauncherApplication(mContext).getIconCache().getTitle(mContext, ((AppInfo) info).mIntent);
                    }
                    if (info instanceof AppInfo) {
                        mAllAppsList.add((AppInfo) info);
                    }
                    if (info instanceof FolderInfo) {
                        folders.put(info.id, (FolderInfo) info);
                    }
                    if (info.container >= 0 && info instanceof ShortcutInfo) {
                        folderItems.add((ShortcutInfo) info);
                    } else {
                        items.add(info);
                    }
                }
            }
            for (ShortcutInfo item : folderItems) {
                FolderInfo folder = folders.get(item.container);
                if (folder != null) {
                    folder.add(item, LauncherModeController.getCurrentMode());
                } else {
                    Log.w(TAG, "item in a missing folder: " + item);
                }
            }
            return items;
        }
    }

    static ItemInfo createItemInfo(int itemType) {
        switch (itemType) {
            case LauncherSettings.Favorites.ITEM_TYPE_APPLICATION:
                return new AppInfo();
            case LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT:
                return new ShortcutInfo();
            case LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET:
                return new LauncherAppWidgetInfo(-1);
            case LauncherSettings.Favorites.ITEM_TYPE_MAML:
                return new com.miui.home.launcher.maml.MaMlWidgetInfo();
            case 5:
                return new com.miui.home.launcher.gadget.GadgetInfo();
            case 11:
            case 13:
            case 15:
                return new RemoteShortcutInfo(itemType);
            case LauncherSettings.Favorites.ITEM_TYPE_DEEP_SHORTCUT:
                return new DeepShortcutInfo();
            case LauncherSettings.Favorites.ITEM_TYPE_USER_FOLDER:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                return new FolderInfo(itemType);
            default:
                return null;
        }
    }

    /**
     * The shortcut an install request describes (its intent, name and icon extras), or null when it
     * names no intent; whether one like it is already placed is not checked here.
     */
    public ShortcutInfo getShortcutInfoIgnoreDuplication(android.content.Intent data, int itemType) {
        android.content.Intent intent = data.getParcelableExtra(android.content.Intent.EXTRA_SHORTCUT_INTENT);
        if (intent == null) {
            return null;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = itemType;
        info.updateShortcutInfo(Application.getLauncher(), data.getParcelableExtra(android.content.Intent.EXTRA_SHORTCUT_ICON),
                data.getStringExtra(android.content.Intent.EXTRA_SHORTCUT_NAME), intent);
        return info;
    }

    /** Whether a saved item already has the shortcut's title and intent. */
    public boolean isDupShortcut(ShortcutInfo info) {
        String title = info.mTitle != null ? info.mTitle.toString() : "";
        try (Cursor c = mContext.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, new String[]{"_id"},
                "title=? AND intent=?", new String[]{title, info.mIntent.toUri(0)}, null)) {
            return c != null && c.getCount() > 0;
        }
    }

    /** Writes the item as a new row and takes the row's id. */
    public static void addItemToDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(context, values);
        android.net.Uri uri = context.getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, values);
        if (uri != null) {
            item.id = Long.parseLong(uri.getLastPathSegment());
        }
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(context, values);
        updateItemInDatabaseHelper(context, values, item.id);
    }

    /** The update that moves the item to the container, screen and cell (the screen type is not stored). */
    public static android.content.ContentProviderOperation makeMoveItemOperation(ItemInfo item, long container, int screenType, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        return android.content.ContentProviderOperation.newUpdate(LauncherSettings.Favorites.getContentUri(item.id))
                .withValue("container", container).withValue("screen", screenId)
                .withValue("cellX", cellX).withValue("cellY", cellY).build();
    }

    /** Runs the operations as one batch on the provider of the authority; a failure is logged. */
    public static void applyBatch(Context context, String authority, java.util.ArrayList<android.content.ContentProviderOperation> operations) {
        try {
            context.getContentResolver().applyBatch(authority, operations);
        } catch (android.content.OperationApplicationException | android.os.RemoteException e) {
            android.util.Log.e("LauncherModel", "applyBatch failed", e);
        }
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        context.getContentResolver().delete(LauncherSettings.Favorites.getContentUri(item.id), null, null);
    }

    /** Deletes the folder's row and the rows of the items in it. */
    public static void deleteUserFolderContentsFromDatabase(Context context, FolderInfo info) {
        context.getContentResolver().delete(LauncherSettings.Favorites.getContentUri(info.id), null, null);
        context.getContentResolver().delete(LauncherSettings.Favorites.CONTENT_URI, "container=?", new String[]{String.valueOf(info.id)});
    }

    public static void updateTitleInDatabase(Context context, long id, CharSequence title) {
        ContentValues values = new ContentValues();
        values.put("title", title == null ? null : title.toString());
        updateItemInDatabaseHelper(context, values, id);
    }

    public static void updateLabelInDatabase(Context context, long id, CharSequence label) {
        ContentValues values = new ContentValues();
        values.put("label", label == null ? null : label.toString());
        updateItemInDatabaseHelper(context, values, id);
    }

    private static void updateItemInDatabaseHelper(Context context, ContentValues values, long id) {
        context.getContentResolver().update(LauncherSettings.Favorites.getContentUri(id), values, null, null);
    }

    /**
     * A title written as a resource reference ("com.miui.home:string/name") reads as that string;
     * any other title (or one whose resource is missing) reads as it is.
     */
    public static CharSequence loadTitle(Context context, CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        String name = title.toString();
        if (name.indexOf(':') > 0 && name.indexOf('/') > 0) {
            int id = context.getResources().getIdentifier(name, null, null);
            if (id != 0) {
                return context.getResources().getString(id);
            }
        }
        return title;
    }
}
