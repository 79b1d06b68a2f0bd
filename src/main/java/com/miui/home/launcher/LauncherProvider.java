package com.miui.home.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.defaultlayout.DefaultContext;
import com.miui.home.launcher.upgradelayout.UpgradeLayoutContext;
import com.miui.home.launcher.upgradelayout.UpgradeLayoutItemFactory;
import com.miui.home.launcher.upgradelayout.UpgradeLayoutNode;

import java.io.File;

/**
 * The launcher database: the favorites table (every item and where it sits), the screens
 * table (the home screens in their order) and the preference table (one row of shared values). A new database is filled from the default workspace
 * layout that DeviceConfig picks. Uris are content://AUTHORITY/table and .../table/id.
 */
public class LauncherProvider extends ContentProvider {
    private static final String TAG = "Launcher.LauncherProvider";
    /** Method of {@link #call}: the database files were replaced (a restore); the next use opens them again. */
    public static final String METHOD_REOPEN_DATABASE = "reopen_database";
    private DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The helper of the database DeviceConfig names now, in the current mode's folder; a new one
     * when that path changed. Asked before the Launcher has started, the grid (and so the name)
     * is worked out first.
     */
    synchronized DatabaseHelper getDatabaseHelper() {
        if (DeviceConfig.getDatabaseName() == null) {
            DeviceConfig.INSTANCE.get(getContext()).Init(getContext(), false);
        }
        String path = DatabaseHelper.databasePath(getContext(), DeviceConfig.getDatabaseName());
        if (mOpenHelper == null || !TextUtils.equals(mOpenHelper.getDatabaseName(), path)) {
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }
            mOpenHelper = new DatabaseHelper(getContext(), path);
        }
        return mOpenHelper;
    }

    @Override
    public synchronized android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        if (METHOD_REOPEN_DATABASE.equals(method) && mOpenHelper != null) {
            mOpenHelper.close();
            mOpenHelper = null;
        }
        return null;
    }

    private static String[] tableAndWhere(Uri uri, String where, StringBuilder outWhere) {
        String table = uri.getPathSegments().get(0);
        if (uri.getPathSegments().size() == 2) {
            outWhere.append("_id=").append(ContentUris.parseId(uri));
            if (!TextUtils.isEmpty(where)) {
                outWhere.append(" AND (").append(where).append(')');
            }
        } else if (where != null) {
            outWhere.append(where);
        }
        return new String[]{table};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder where = new StringBuilder();
        String table = tableAndWhere(uri, selection, where)[0];
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table);
        Cursor c = qb.query(getDatabaseHelper().getReadableDatabase(), projection, where.length() == 0 ? null : where.toString(), selectionArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor." + (uri.getPathSegments().size() == 2 ? "item/" : "dir/") + uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        long id = safelyInsertDatabase(getDatabaseHelper().getWritableDatabase(), table, null, values);
        if (id < 0) {
            return null;
        }
        Uri result = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder();
        String table = tableAndWhere(uri, selection, where)[0];
        int count = getDatabaseHelper().getWritableDatabase().delete(table, where.length() == 0 ? null : where.toString(), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder();
        String table = tableAndWhere(uri, selection, where)[0];
        int count = getDatabaseHelper().getWritableDatabase().update(table, values, where.length() == 0 ? null : where.toString(), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Inserts the row; its id, or -1 when the insert failed (the failure is logged, not thrown). */
    public static long safelyInsertDatabase(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        try {
            return db.insertOrThrow(table, nullColumnHack, values);
        } catch (SQLException e) {
            Log.e(TAG, "insert into " + table + " failed: " + values, e);
            return -1;
        }
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;
        private final Context mContext;

        DatabaseHelper(Context context, String path) {
            super(context, path, null, DATABASE_VERSION);
            mContext = context;
        }

        /** The database lives in the folder of the current launcher mode. */
        private static String databasePath(Context context, String name) {
            File file = LauncherModeController.getCurrentMode().getLauncherDatabasePath(context, name);
            file.getParentFile().mkdirs();
            return file.getAbsolutePath();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                    + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                    + " appWidgetId INTEGER NOT NULL DEFAULT -1, iconType INTEGER, iconPackage TEXT, iconResource TEXT,"
                    + " icon BLOB, uri TEXT, launchCount INTEGER NOT NULL DEFAULT 0, itemFlags INTEGER NOT NULL DEFAULT 0,"
                    + " appWidgetProvider TEXT, profileId INTEGER NOT NULL DEFAULT 0, product_id TEXT, iconUri TEXT, label TEXT)");
            db.execSQL("CREATE TABLE screens (_id INTEGER PRIMARY KEY, screenOrder INTEGER NOT NULL DEFAULT -1)");
            // One row of values shared by the users (the current lock wallpaper's info), which they update.
            db.execSQL("CREATE TABLE preference (currentWallpaperInfo TEXT)");
            db.execSQL("INSERT INTO preference (currentWallpaperInfo) VALUES (NULL)");
            loadDefaultWorkspace(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** After a system upgrade that asks for it, the home screens take the upgrade layout once. */
        @Override
        public void onOpen(SQLiteDatabase db) {
            if (PreferenceUtils.getInstance().getIsOnUpgradeMiui15()) {
                upgradeLayout(db);
                PreferenceUtils.getInstance().setIsOnUpgradeMiui15(false);
            }
        }

        /**
         * Replaces what is on the home screens (and in their folders) with the upgrade layout's
         * items; the hotseat stays. The screens are those the new items use.
         */
        void upgradeLayout(SQLiteDatabase db) {
            db.beginTransaction();
            try {
                db.execSQL("DELETE FROM favorites WHERE container IN (SELECT _id FROM favorites WHERE container = ?)",
                        new Object[]{LauncherSettings.Favorites.CONTAINER_DESKTOP});
                db.delete(LauncherSettings.Favorites.TABLE_NAME, "container = ?", new String[]{String.valueOf(LauncherSettings.Favorites.CONTAINER_DESKTOP)});
                db.delete("screens", null, null);
                UpgradeLayoutContext context = new UpgradeLayoutContext(db);
                for (UpgradeLayoutNode node : UpgradeLayoutItemFactory.getLayoutItemInfos()) {
                    node.parse(context);
                }
                db.execSQL("INSERT INTO screens (_id, screenOrder) SELECT DISTINCT screen, screen FROM favorites"
                        + " WHERE container = ? AND screen IS NOT NULL ORDER BY screen", new Object[]{LauncherSettings.Favorites.CONTAINER_DESKTOP});
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /** Fills the tables from the layout DeviceConfig picks: its items, then a screen row per screen they use. */
        void loadDefaultWorkspace(SQLiteDatabase db) {
            int layoutId = DeviceConfig.getDefaultWorkspaceXmlId(mContext, LauncherModeController.getCurrentMode());
            if (layoutId == 0) {
                Log.w(TAG, "no default workspace layout for this grid");
                return;
            }
            db.beginTransaction();
            try {
                new DefaultContext(mContext, db, layoutId).parse();
                db.execSQL("INSERT INTO screens (_id, screenOrder) SELECT DISTINCT screen, screen FROM favorites"
                        + " WHERE container = ? AND screen IS NOT NULL ORDER BY screen", new Object[]{LauncherSettings.Favorites.CONTAINER_DESKTOP});
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /** Inserts a folder row with the given title, kind and span; its id, or -1. */
        public static long addFolder(SQLiteDatabase db, ContentValues values, String title, int itemType, int spanX, int spanY) {
            values.put("itemType", itemType);
            values.put("spanX", spanX);
            values.put("spanY", spanY);
            values.put("title", title);
            values.put("label", title);
            return safelyInsertDatabase(db, LauncherSettings.Favorites.TABLE_NAME, null, values);
        }

        /**
         * Whether the title names one of the folders the system creates: a reference to a string
         * of this app, like "com.miui.home:string/default_folder_title_hot".
         */
        public static boolean isSystemDefaultFolder(Context context, String title) {
            if (title == null || !title.startsWith(context.getPackageName() + ":string/")) {
                return false;
            }
            return context.getResources().getIdentifier(title, null, null) != 0;
        }
    }
}
