// Stand-in for the system core service's restore-status provider (authority
// com.miui.core.restore.app.status): keeps the restore status of each package it is told about and
// answers one row, packageName (the packages, comma-separated) and appInfo (a JSON array of
// {packageName, status}).
package com.miui.core.restore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RestoreAppStatusProvider extends ContentProvider {
    public static final String AUTHORITY = "com.miui.core.restore.app.status";
    private final Map<String, Integer> mStatus = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"packageName", "appInfo"});
        if (mStatus.isEmpty()) {
            return cursor;
        }
        JsonArray infos = new JsonArray();
        for (Map.Entry<String, Integer> entry : mStatus.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("packageName", entry.getKey());
            info.addProperty("status", entry.getValue());
            infos.add(info);
        }
        cursor.addRow(new Object[]{TextUtils.join(",", mStatus.keySet()), infos.toString()});
        return cursor;
    }

    /** Sets the status of the package in the values (packageName, status) and tells the observers. */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        mStatus.put(values.getAsString("packageName"), values.getAsInteger("status"));
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
