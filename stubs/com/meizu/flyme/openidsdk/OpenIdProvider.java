// Stand-in for the Meizu open-id provider (content://com.meizu.flyme.openidsdk/) the OneTrack SDK
// queries (not served by any registry): the id named by the first selection argument, in a row of
// columns value, code and expired.
package com.meizu.flyme.openidsdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import oaid.standin.DeviceIdStore;

public class OpenIdProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value", "code", "expired"});
        if (selectionArgs != null && selectionArgs.length > 0 && "oaid".equals(selectionArgs[0])) {
            cursor.addRow(new Object[]{DeviceIdStore.getId(getContext(), "meizu"), 0, Long.MAX_VALUE});
        }
        return cursor;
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

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
