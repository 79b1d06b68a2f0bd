package io.branch.search;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Synchronizes the store for what Bundle has been downloaded.
 */

public class BundleStateStore {

    public final SharedPreferences preferences;

    public BundleStateStore(Context context) {
        // The state is kept in shared preferences, so it survives process restarts.
        this.preferences = BranchSharedPrefs.getPreferences(context, BranchSharedPrefs.PrefsFile.bundle_update_lock);
    }


    public static BundleStateStore INSTANCE;

    /**
     * Created lazily under the class lock. Only the first caller's context is used.
     */
    public static BundleStateStore getInstance(Context context) {
        synchronized (BundleStateStore.class) {
            if (INSTANCE == null) INSTANCE = new BundleStateStore(context);
            return INSTANCE;
        }
    }

    /**
     * Update the state to indicate that we've started loading the Offline Bundle.
     */
    public void setLoadingOffline() {
        synchronized(this) {
            // The loading state is stored as a string value, not as a boolean flag.
            preferences.edit().putString("KEY_LOADING_BUNDLE", "KEY_OFFLINE_BUNDLE").apply();
        }
    }

    /**
     * Update the state to indicate that we've finished loading the Offline Bundle.
     */
    public void setOfflineBundle() {
        synchronized(this) {
            // A single edit sets the finished flag and clears the loading flag, so both change
            // together.
            preferences.edit().putBoolean("KEY_OFFLINE_BUNDLE", true).remove("KEY_LOADING_BUNDLE").apply();
        }
    }

    /**
     * Update the state to indicate that a remote bundle is present.
     */
    public void setRemoteBundle() {
        synchronized(this) {
            // This class provides no way to clear this flag.
            preferences.edit().putBoolean("KEY_REMOTE_BUNDLE", true).apply();
        }
    }

    public boolean isLoadingOffline() {
        synchronized(this) {
            return preferences.getString("KEY_LOADING_BUNDLE", "").equals("KEY_OFFLINE_BUNDLE");
        }
    }

    public boolean isOfflineBundle() {
        synchronized(this) {
            return preferences.getBoolean("KEY_OFFLINE_BUNDLE", false);
        }
    }

    public boolean isRemoteBundle() {
        synchronized(this) {
            return preferences.getBoolean("KEY_REMOTE_BUNDLE", false);
        }
    }



}
