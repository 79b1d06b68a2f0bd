/*
 * Caches whether the MIUI privacy setting for the "com.miui.msa.global" key is enabled, in a flag
 * that getPrivacyPolicyAllow returns. register clears any earlier registration, then on a
 * background thread reads the setting by reflection and watches the matching secure settings URI.
 * Each change notification arrives on the main looper and rereads the setting on the background
 * thread. One shared instance is created lazily through a holder class.
 */
package com.miui.home.launcher.commercial.privacy;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.launcher.utils.ReflectUtils;

public class PrivacyAuthorizationObserver {
    /**
     * Written from the background thread and read by any caller, hence volatile; it stays false
     * until the first read finishes.
     */
    private volatile boolean mPrivacyPolicyAllow = false;
    private final Handler mHandler;
    private ContentObserver mAuthorizeRecallObserver;
    /**
     * Class initialisation builds the instance on the first getInstance call and makes that
     * thread-safe.
     */
    private static class PrivacyAuthorizationObserverHoler{
        private static PrivacyAuthorizationObserver INSTANCE = new PrivacyAuthorizationObserver();
    }
    public static PrivacyAuthorizationObserver getInstance() {
        return PrivacyAuthorizationObserverHoler.INSTANCE;
    }
    private PrivacyAuthorizationObserver() {
        // The launcher application must already exist when getInstance is first called.
        mHandler = new Handler(Application.getLauncherApplication().getMainLooper());
        mAuthorizeRecallObserver = new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // The reflective read is moved off the main looper that delivers change callbacks.
                BackgroundThread.post(() -> {
                    Application launcherApplication = Application.getLauncherApplication();
                    mPrivacyPolicyAllow = isMiuiSettingsPrivacyEnabled(launcherApplication);
                    MiuiHomeLog.log("PrivacyAuthorizationObserver", " privacy_status msa ===>>>  " + mPrivacyPolicyAllow);
                });
            }
        };
    }
    public static boolean isMiuiSettingsPrivacyEnabled(Context context) {
        MiuiHomeLog.log("PrivacyAuthorizationObserver", "isMiuiSettingsPrivacyEnabled");
        boolean result = false;
        try {
            // Any failure, such as a missing class or method, is caught and logged, and the result
            // stays false.
            result = (Boolean) ReflectUtils.callStaticMethod(Class.forName("android.provider.MiuiSettings$Privacy"), boolean.class,
                    "isEnabled", new Class[]{Context.class, String.class}, new Object[]{context, "com.miui.msa.global"});
            MiuiHomeLog.log("PrivacyAuthorizationObserver", "result = " + String.valueOf(result));
        } catch (Exception e) {
            MiuiHomeLog.log("PrivacyAuthorizationObserver", e.toString());
        }
        return result;
    }

    public boolean getPrivacyPolicyAllow() {
        return mPrivacyPolicyAllow;
    }
    public void register(Context context) {
        unregister(context);
        BackgroundThread.post(() -> {
            mPrivacyPolicyAllow = isMiuiSettingsPrivacyEnabled(context);

            Uri uriFor = Settings.Secure.getUriFor("privacy_status_com.miui.msa.global");
            // Passing true also reports changes to descendant URIs.
            context.getContentResolver().registerContentObserver(uriFor, true, mAuthorizeRecallObserver);
            MiuiHomeLog.log("PrivacyAuthorizationObserver", "register");
        });
    }

    public void unregister(Context context) {
        context.getContentResolver().unregisterContentObserver(mAuthorizeRecallObserver);
        MiuiHomeLog.log("PrivacyAuthorizationObserver", "unregister");
    }
}
