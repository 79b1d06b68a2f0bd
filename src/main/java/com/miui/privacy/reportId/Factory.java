/*
 * Maps an ID path code to its fetcher: "5_1" builds a FirebaseInstallationsId, "5_2" a
 * FirebaseAppInstanceId, and any other value, null included, returns null, so callers must check
 * the result.
 */
package com.miui.privacy.reportId;

import android.content.Context;
import android.text.TextUtils;

public class Factory {

    public static AsyncFetchFirebaseId create(
            Context context,
            String idPath,
            AsyncFetchFirebaseId.AsyncFetchFirebaseIdCallback callback) {
        if (TextUtils.equals("5_1", idPath)) {
            return new FirebaseInstallationsId(callback);
        } else if (TextUtils.equals("5_2", idPath)) {
            return new FirebaseAppInstanceId(context, callback);
        } else {
            return null;
        }
    }
}
