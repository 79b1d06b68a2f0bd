/*
 * Wraps Firebase Remote Config in a single enum instance. init() creates the Firebase instance
 * once, sets developer mode from the Branch debug flag and loads the XML defaults.
 * fetchRemoteConfig() then fetches only when the instance is initialized and enabled; it activates
 * the fetched values on success and tells the optional listener about either outcome. The typed
 * getters read from Firebase and return false, 0 or an empty string until init() has run. The
 * instance starts disabled, so enable() must be called before any fetch happens.
 */
package com.mi.globallauncher.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mi.globallauncher.R;
import com.mi.globallauncher.manager.BranchImplement;
import com.mi.globallauncher.util.CommercialLogger;

public enum CommercialRemoteConfig {

    mInstance;

    public interface RemoteConfigListener {
        void onFetchConfigSucceed();

        void onFetchConfigFailed();
    }

    private boolean disabled = true;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private RemoteConfigListener mRemoteConfigListener;

    public void disable() {
        this.disabled = true;
    }

    public void enable() {
        this.disabled = false;
    }

    /**
     * fetch firebase remote config.
     */
    public void fetchRemoteConfig() {
        if (this.isInitialized() && !this.disabled) {
            CommercialLogger.d("fetch remote config");

            // Cache lifetime in seconds: values fetched less than an hour ago are reused, and
            // developer mode drops this to 0 so every fetch goes to the server.
            long cacheExpiration = 3600;
            if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }

            mFirebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnSuccessListener(this::onFetchSucceeded)
                    .addOnFailureListener(this::onFetchFailed);
        }
    }

    /**
     * Before init() the null check short-circuits to false, and the primitive result is boxed, so
     * callers never receive null.
     */
    public final Boolean getBoolean(final String key) {
        return mFirebaseRemoteConfig != null && mFirebaseRemoteConfig.getBoolean(key);
    }

    public final long getLong(final String key) {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getLong(key) : 0;
    }

    public final String getString(final String key) {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(key) : "";
    }

    public CommercialRemoteConfig init() {
        // Repeat calls do nothing, so the settings and defaults are applied once; if applying them
        // throws, the instance is still kept and isInitialized() reports true.
        if (mFirebaseRemoteConfig == null) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            try {
                FirebaseRemoteConfigSettings configSettings =
                        new FirebaseRemoteConfigSettings.Builder()
                                .setDeveloperModeEnabled(BranchImplement.getInstance().isDebug())
                                .build();
                mFirebaseRemoteConfig.setConfigSettings(configSettings);
                mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return this;
    }

    public boolean isInitialized() {
        return mFirebaseRemoteConfig != null;
    }

    /**
     * The getters only see fetched values after activateFetched(), which is why the listener is
     * notified after activation.
     */
    public void onFetchSucceeded(Void aVoid) {
        CommercialLogger.d("fetch remote config successful");
        mFirebaseRemoteConfig.activateFetched();
        if (mRemoteConfigListener != null) {
            mRemoteConfigListener.onFetchConfigSucceed();
        }
    }

    public void onFetchFailed(Exception exception) {
        CommercialLogger.d("fetch remote config failed: " + exception.getMessage());
        if (mRemoteConfigListener != null) {
            mRemoteConfigListener.onFetchConfigFailed();
        }
    }

    /**
     * Returns this so it can be chained with init(); only one listener is held, and a later call
     * replaces the earlier one.
     */
    public CommercialRemoteConfig setRemoteConfigListener(RemoteConfigListener remoteConfigListener) {
        this.mRemoteConfigListener = remoteConfigListener;
        return this;
    }
}
