/*
 * Fetches the Firebase Analytics app-instance ID asynchronously, as the remote step of an
 * AsyncFetchFirebaseId, and reports the outcome to the callback it is handed.
 */
package com.miui.privacy.reportId;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAppInstanceId extends AsyncFetchFirebaseId {
    private Context context;

    public FirebaseAppInstanceId(
            Context context, AsyncFetchFirebaseIdCallback callback) {
        super(callback);
        this.context = context;
    }

    @Override
    protected void getFromRemote(AsyncFetchFirebaseIdCallback callback) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics
                .getAppInstanceId()
                .addOnCompleteListener(
                        task -> {
                            // Runs once the task completes; on success the task's result is
                            // forwarded as is, and on failure only the exception's message text
                            // reaches the callback, not the exception itself.
                            if (task.isSuccessful()) {
                                callback.onSucceed(task.getResult());
                            } else {
                                callback.onFailed(task.getException().getMessage());
                            }
                        });
    }
}
