// Stand-in for the vendor privacy module's crash-report wrapper (not served). A
// tracking service: the exception is logged, nothing is sent.
package com.miui.privacy.firebase;

import android.util.Log;

public final class FirebaseCrashUtils {
    private static final FirebaseCrashUtils sInstance = new FirebaseCrashUtils();

    public static FirebaseCrashUtils getInstance() {
        return sInstance;
    }

    public void logException(Throwable throwable) {
        Log.e("FirebaseCrashUtils", "crash", throwable);
    }
}
