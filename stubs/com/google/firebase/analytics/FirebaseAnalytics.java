// Stand-in for Firebase Analytics (served only by Google's own repository, not reached here). A
// tracking service: events go to the log only, nothing is sent; the app-instance id is a random
// id kept in the app's preferences.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private final SharedPreferences mPrefs;
    private volatile boolean mEnabled = true;

    private FirebaseAnalytics(Context context) {
        mPrefs = context.getSharedPreferences("firebase_analytics_standin", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (mEnabled) {
            Log.d(TAG, name + " " + params);
        }
    }

    public synchronized Task<String> getAppInstanceId() {
        String id = mPrefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString("app_instance_id", id).apply();
        }
        return Task.forResult(id);
    }
}
