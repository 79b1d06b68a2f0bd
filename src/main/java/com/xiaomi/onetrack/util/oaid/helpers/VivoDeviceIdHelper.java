/*
 * Reads the OAID from the "value" column of the first row a content provider returns. It gives ""
 * when the cursor is null or empty, or when the query throws.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.xiaomi.onetrack.util.Logger;

/**
 * VIVO
 *
 */
public class VivoDeviceIdHelper {

    private static final String TAG = "VivoDeviceIDHelper";

    public String getOaid(Context context) {
        String oaid = "";
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // If the "value" column is absent, getColumnIndex returns -1 and getString
                    // throws. The exception is logged below and oaid stays "".
                    oaid = cursor.getString(cursor.getColumnIndex("value"));
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.log(TAG, e.getMessage());
        }
        return oaid;
    }

}
