package com.miui.home.launcher.upgradelayout;

import android.database.sqlite.SQLiteDatabase;

/**
 * The state of one upgrade of the layout: the database written to and the row id of the folder
 * last written, which the folder favorites after it go into.
 */
public class UpgradeLayoutContext {
    public final SQLiteDatabase mDb;
    public long mFolderId = -1;

    public UpgradeLayoutContext(SQLiteDatabase db) {
        this.mDb = db;
    }
}
