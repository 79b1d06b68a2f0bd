/*
 * Content provider over a SQLite database of app categories with three tables: category,
 * repository and favorites. The first path segment of the URI names the table, and an optional
 * second segment selects one row by rowid. Each CRUD entry point turns its URI into a table, a
 * where clause and args through SqlArguments, then runs them on the helper's writable database.
 * DatabaseHelper opens the database while it is being built, so creating or upgrading the schema
 * and reading the largest categoryId both happen in the provider's onCreate. Later inserts into
 * category draw new ids from that cached maximum, and call() refreshes the repository table from
 * JSON assets, gated by stored version numbers.
 */
package com.miui.home.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mi.google.gson.Gson;
import com.miui.home.launcher.allapps.category.AppCategoryJson;
import com.miui.home.launcher.common.SQLiteTransaction;
import com.miui.home.launcher.model.DefaultLauncherAppsProvider;
import com.miui.home.launcher.model.LauncherAppsProvider;
import com.miui.home.launcher.util.ComponentKey;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class CategoryProvider extends ContentProvider {
    /**
     * Set in onCreate; every other entry point dereferences it without a null check.
     */
    private DatabaseHelper mOpenHelper;

    /**
     * Returns the new rowid, or -1 when SQLiteDatabase.insert cannot write the row; callers treat
     * any negative result as failure.
     */
    private static long dbInsertAndCheck(SQLiteDatabase database, String table, ContentValues values) {
        if(values == null) {
            throw new RuntimeException("Error: attempting to insert null values");
        }

        return database.insert(table, ((String)null), values);
    }

    /**
     * Only inserts into the category table that lack a categoryId get one assigned. Other tables
     * and caller-supplied ids pass through unchanged. The caller's ContentValues object itself
     * gains the key.
     */
    private void initializeExternalAdd(String table, ContentValues values) {
        if(!TextUtils.equals(table, "category") || values == null || values.get("categoryId") != null) {
            return;
        }

        values.put("categoryId", Long.valueOf(((long)this.mOpenHelper.generateNewCategoryId())));
    }

    /**
     * Stops early when updates are disabled or when the stored update version code is already at
     * or above the current app version. Each JSON file under app_cate names a category, a version
     * and package names. The repository table is rewritten for that category only when the file's
     * version is newer than the stored one: for example, with 3 stored, a file at version 4
     * updates and a file at version 3 is skipped.
     */
    private void updateDefaultAppCategory() {
        if(!CategorySettingHelper.getInstance().isAppCategoryUpdateEnable()) {
            Log.d("Launcher.Category", "app category update disable");
            return;
        }

        if(Application.getInstance().getCurrentVersion() <= CategorySettingHelper.getInstance().getAppCategoryUpdateVersionCode()) {
            Log.d("Launcher.Category", "app category already updated");
            return;
        }

        try {
            AssetManager assets = Application.getInstance().getAssets();
            String[] fileNames = assets.list("app_cate");
            if(fileNames != null) {
                int length = fileNames.length;
                int i = 0;
                while(i < length) {
                    String fileName = fileNames[i];
                    // One reader is opened per file. It is closed after success, and also before a
                    // parse or update error is rethrown, with any close failure attached as
                    // suppressed.
                    Reader reader = new InputStreamReader(assets.open("app_cate/" + fileName));
                    try {
                        AppCategoryJson json = new Gson().fromJson(reader, AppCategoryJson.class);
                        int appCategoryVersion = CategorySettingHelper.getInstance().getAppCategoryVersion(json.category);
                        if(json.version > appCategoryVersion) {
                            boolean updateResult = LauncherCategory.Repository.updateRepository(Application.getInstance().getContentResolver(), json.packageNames, json.category);
                            CategorySettingHelper.getInstance().setAppCategoryVersion(json.category, json.version);
                            Log.d("Launcher.Category", "update default app category:" + appCategoryVersion + " to " + json.version + " for " + json.category + " result " + updateResult);
                        }
                        else {
                            Log.d("Launcher.Category", "app category already new version for " + json.category);
                        }
                    }
                    catch(Throwable error) {
                        try {
                            reader.close();
                        }
                        catch(Throwable closeError) {
                            error.addSuppressed(closeError);
                        }

                        throw error;
                    }

                    reader.close();
                    ++i;
                }
            }

            // Reached only when every file is processed without an exception. On any failure, the
            // catch below skips this line, the version code stays unrecorded, and a later call
            // walks the files again.
            CategorySettingHelper.getInstance().setAppCategoryUpdateVersionCode();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts every row inside one transaction and commits only after the last insert succeeds. If
     * any insert returns a negative id, the method returns 0 before commit. Unlike insert, it
     * assigns no categoryId, and a null entry throws from dbInsertAndCheck.
     */
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        SqlArguments arguments = new SqlArguments(uri);
        SQLiteDatabase database = this.mOpenHelper.getWritableDatabase();
        try(SQLiteTransaction transaction = new SQLiteTransaction(database)) {
            int length = valuesArray.length;
            int i = 0;
            while(i < length) {
                ContentValues values = valuesArray[i];
                if(CategoryProvider.dbInsertAndCheck(database, arguments.table, values) < 0) {
                    return 0;
                }

                ++i;
            }

            transaction.commit();
        }

        return valuesArray.length;
    }

    /**
     * Only update_default_app_category does any work; the method returns null for every method
     * name.
     */
    public Bundle call(String method, String arg, Bundle extras) {
        if("update_default_app_category".equals(method)) {
            this.updateDefaultAppCategory();
        }

        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments arguments = new SqlArguments(uri, selection, selectionArgs);
        return this.mOpenHelper.getWritableDatabase().delete(arguments.table, arguments.where, arguments.args);
    }

    /**
     * Delegates to the helper, so ids handed out here and ids assigned by insert advance one
     * shared counter.
     */
    public int generateNewCategoryId() {
        return this.mOpenHelper.generateNewCategoryId();
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * Assigns a categoryId to category rows before inserting. Returns the given URI with the new
     * rowid appended, or null when the insert reports failure.
     */
    public Uri insert(Uri uri, ContentValues values) {
        SqlArguments arguments = new SqlArguments(uri);
        this.initializeExternalAdd(arguments.table, values);
        long rowId = CategoryProvider.dbInsertAndCheck(this.mOpenHelper.getWritableDatabase(), arguments.table, values);
        if(rowId < 0) {
            return null;
        }

        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * Building the helper already opens the database, so a schema or max-id failure throws from
     * here. Write-ahead logging is switched off only afterwards.
     */
    public boolean onCreate() {
        this.mOpenHelper = new DatabaseHelper(this.getContext());
        this.mOpenHelper.setWriteAheadLoggingEnabled(false);
        return true;
    }

    /**
     * The builder only sets the table; where, args and sortOrder pass through unchanged, with no
     * grouping or having.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlArguments arguments = new SqlArguments(uri, selection, selectionArgs);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(arguments.table);
        return builder.query(this.mOpenHelper.getWritableDatabase(), projection, arguments.where, arguments.args, null, null, sortOrder);
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments arguments = new SqlArguments(uri, selection, selectionArgs);
        return this.mOpenHelper.getWritableDatabase().update(arguments.table, values, arguments.where, arguments.args);
    }

    /**
     * Owns app_category_new.db at schema version 2 and keeps the in-memory maximum categoryId used
     * to generate new ids.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * -1 means not yet read. After construction it holds the table's largest categoryId or the
         * last id handed out.
         */
        private int mMaxCategoryId;

        private DatabaseHelper(Context context) {
            super(context, "app_category_new.db", null, 2);
            this.mMaxCategoryId = -1;
            // Opening the database runs onCreate or onUpgrade first, so the category table exists
            // before its maximum is queried.
            SQLiteDatabase database = this.getWritableDatabase();
            if(this.mMaxCategoryId == -1) {
                this.mMaxCategoryId = this.initializeMaxCategoryId(database);
            }
        }

        /**
         * Throws when the query returns no row or when the value read is -1.
         */
        private int initializeMaxCategoryId(SQLiteDatabase database) {
            int maxId = -1;
            Cursor cursor = database.rawQuery("SELECT MAX(categoryId) FROM category", null);
            if(cursor != null && cursor.moveToNext()) {
                maxId = cursor.getInt(0);
            }

            if(cursor != null) {
                cursor.close();
            }

            if(maxId != -1) {
                return maxId;
            }

            throw new RuntimeException("Error: could not query max id in category");
        }

        // Generated category ids are never below 1000
        int generateNewCategoryId() {
            // For example, a stored maximum of 5 yields 1000 and then 1001, while a maximum of
            // 1200 yields 1201.
            if(this.mMaxCategoryId >= 0) {
                this.mMaxCategoryId = Math.max(1000, this.mMaxCategoryId + 1);
                return this.mMaxCategoryId;
            }

            throw new RuntimeException("Error: max category id was not initialized");
        }

        /**
         * Creates all three tables on a fresh install; IF NOT EXISTS keeps a repeated run from
         * failing.
         */
        public void onCreate(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS category (categoryId INTEGER PRIMARY KEY, categoryName TEXT, categoryOrder INTEGER NOT NULL DEFAULT 0);");
            database.execSQL("CREATE TABLE IF NOT EXISTS repository (packageName TEXT, categoryId INTEGER);");
            database.execSQL("CREATE TABLE IF NOT EXISTS favorites (componentKey TEXT, categoryId INTEGER, PRIMARY KEY (componentKey,categoryId));");
        }

        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            Upgrade.onUpgrade(database, oldVersion, newVersion);
        }
    }

    private static final class Upgrade {
        /**
         * Writes one favorites row per category for the component. An existing (componentKey,
         * categoryId) pair breaks the primary key, so that insert returns -1 instead of throwing.
         */
        private static void addAppCategoryConfigToFavorites(SQLiteDatabase database, ComponentKey key, HashSet<Integer> categories) {
            ArrayList<Integer> list = new ArrayList<Integer>(categories);
            int i = 0;
            while(i < list.size()) {
                ContentValues values = new ContentValues();
                values.put("componentKey", key.toString());
                values.put("categoryId", list.get(i));
                database.insert("favorites", null, values);
                ++i;
            }
        }

        // Customized-in categories plus repository categories that were not customized out
        private static HashSet<Integer> getAppCategories(SQLiteDatabase database, ComponentKey key) {
            // For example, enable=0 rows give {3}, the repository gives {3, 5, 7} and enable=1
            // rows give {5}, so the result is {3, 7}.
            HashSet<Integer> result = new HashSet<Integer>(Upgrade.getAppCategoryFormCustomize(database, key, true));
            HashSet<Integer> repositoryCategories = Upgrade.getAppCategoryFromRepository(database, key.componentName.getPackageName());
            HashSet<Integer> removedCategories = Upgrade.getAppCategoryFormCustomize(database, key, false);
            Iterator<Integer> iterator = repositoryCategories.iterator();
            while(iterator.hasNext()) {
                Integer categoryId = iterator.next();
                if(!removedCategories.contains(categoryId)) {
                    result.add(categoryId);
                }
            }

            return result;
        }

        /**
         * Collects the categoryIds of this component's customize rows whose enable column is 0
         * when added is true, or 1 when added is false. A query error is printed, and the method
         * returns whatever ids were read up to that point.
         */
        private static HashSet<Integer> getAppCategoryFormCustomize(SQLiteDatabase database, ComponentKey key, boolean added) {
            HashSet<Integer> result = new HashSet<Integer>();
            StringBuilder builder = new StringBuilder();
            builder.append("componentKey = ? and enable = ");
            int enable = added ? 0 : 1;
            builder.append(enable);
            try(Cursor cursor = database.query("customize", null, builder.toString(), new String[]{key.toString()}, null, null, null)) {
                if(cursor != null) {
                    while(cursor.moveToNext()) {
                        result.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("categoryId"))));
                    }
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        /**
         * Repository rows are keyed by package, so every activity of one package gets the same
         * categories here.
         */
        private static HashSet<Integer> getAppCategoryFromRepository(SQLiteDatabase database, String packageName) {
            HashSet<Integer> result = new HashSet<Integer>();
            try(Cursor cursor = database.query("repository", null, "packageName =?", new String[]{packageName}, null, null, null)) {
                if(cursor != null) {
                    while(cursor.moveToNext()) {
                        result.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("categoryId"))));
                    }
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        // Version 1 kept per-app settings in the customize table; move them into favorites
        private static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Only an upgrade from version 1 changes anything; any other old version leaves the
            // database untouched.
            if(oldVersion == 1) {
                database.execSQL("CREATE TABLE IF NOT EXISTS favorites (componentKey TEXT, categoryId INTEGER, PRIMARY KEY (componentKey,categoryId));");
                LauncherAppsProvider provider = new DefaultLauncherAppsProvider();
                // Loads the installed apps so each launcher activity gets favorites rows built
                // from its package's repository rows and its own customize rows.
                provider.loadApps();
                Iterator iterator = provider.getAllLauncherActivityInfo().iterator();
                while(iterator.hasNext()) {
                    Object info = iterator.next();
                    ComponentKey key = ComponentKey.from(((LauncherActivityInfo)info));
                    Upgrade.addAppCategoryConfigToFavorites(database, key, Upgrade.getAppCategories(database, key));
                }

                // Drops customize only after the loop has processed every activity, because
                // getAppCategories reads from that table.
                CategorySettingHelper.getInstance().setInitAppCategoryDone();
                database.execSQL("DROP TABLE customize");
            }
        }
    }

    /**
     * Turns a content URI and an optional selection into the table, where clause and args that the
     * SQLiteDatabase calls take.
     */
    private static class SqlArguments {
        final String[] args;
        final String table;
        final String where;

        /**
         * Used by insert and bulkInsert, which accept only a bare table URI; any other segment
         * count throws IllegalArgumentException.
         */
        SqlArguments(Uri uri) {
            super();
            if(uri.getPathSegments().size() == 1) {
                this.table = uri.getPathSegments().get(0);
                this.where = null;
                this.args = null;
                return;
            }

            throw new IllegalArgumentException("Invalid URI: " + uri);
        }

        /**
         * For example, a URI whose path is category/42 with no selection gives table category and
         * the where clause rowid=42.
         */
        SqlArguments(Uri uri, String where, String[] args) {
            super();
            if(uri.getPathSegments().size() == 1) {
                this.table = uri.getPathSegments().get(0);
                this.where = where;
                this.args = args;
            }
            else if(uri.getPathSegments().size() == 2) {
                // The second segment becomes a rowid filter (the row id insert returns) and must be
                // numeric. A caller's selection cannot be combined with it.
                if(TextUtils.isEmpty(where)) {
                    this.table = uri.getPathSegments().get(0);
                    this.where = "rowid=" + ContentUris.parseId(uri);
                    this.args = null;
                    return;
                }

                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }
    }
}
