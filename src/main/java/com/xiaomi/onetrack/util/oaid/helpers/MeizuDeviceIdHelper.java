/*
 * Queries a content provider for the OAID and returns the "value" column of the first row. getOaid
 * owns the cursor and closes it in finally, while getValueFromCursor only reads from it. The
 * result is "" if the query throws, and null if the cursor is null or already closed.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 魅族
 *
 */
public class MeizuDeviceIdHelper {

    private String getValueFromCursor(Cursor cursor) {
        String oaid = null;
        if (cursor == null) {
            return null;
        }
        if (cursor.isClosed()) {
            return null;
        }
        // The moveToFirst result is not checked. On an empty cursor the getString below throws,
        // getOaid catches it, and the result stays "".
        cursor.moveToFirst();

        int index1 = cursor.getColumnIndex("value");
        if (index1 >= 0) {
            oaid = cursor.getString(index1);
        }

        int index2 = cursor.getColumnIndex("code");
        if (index2 > 0) {
            cursor.getInt(index2);
        }

        int index3 = cursor.getColumnIndex("expired");
        if (index3 > 0) {
            cursor.getLong(index3);
        }
        return oaid;
    }

    public String getOaid(Context context) {
        Uri oaidUri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        String oaid = "";
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String selection = null;
            // With selection left null, the single argument "oaid" reaches the provider only
            // through selectionArgs.
            String[] selectionArgs = new String[]{"oaid"};
            String sortOrder = null;
            cursor = resolver.query(oaidUri, null, selection, selectionArgs, sortOrder);
            oaid = getValueFromCursor(cursor);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return oaid;
    }

}
