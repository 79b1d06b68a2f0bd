/*
 * Listens for a one-hop mirror broadcast and hands the sender's Bluetooth MAC, device type and a
 * chosen protocol version to a callback supplied by the caller. One shared instance holds at most
 * one registered receiver. Registration and unregistration must both run on the main thread and go
 * through the application context. On first registration the helper reads installed package
 * meta-data once to learn whether this device supports Lyra. Each incoming broadcast combines that
 * cached flag with the sender's flag to pick the version, and the callback's return value decides
 * whether the ordered broadcast is aborted.
 */
package com.xiaomi.mirror.onehop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;

public class OneHopHelper {

    private static final String LOG_TAG = "OneHopHelper";

    // One Hop version CODE
    public static final int ONE_HOP_VERSION_INVALID = -1;
    public static final int ONE_HOP_VERSION_MIRROR = 0;
    public static final int ONE_HOP_VERSION_MISHARE = 1;

    // To notify once one-hop share request received. Return true to abort broadcast, or return false.
    // Will be invoked in main thread
    public interface OneHopShareCallback {
       boolean onOneHopShare(int version, String btMac, int deviceType);
    }

    private static final String PERMISSION_ONEHOP_MIRROR = "com.miui.onehop.permission.MIRROR";
    private static final String EXTRA_BT_MAC = "_bt_mac";
    private static final String EXTRA_DEVICE_TYPE = "_device_type";
    private static final String EXTRA_ABILITY_LYRA = "_ability_lyra";

    private static final String PACKAGE_MIRROR = "com.xiaomi.mirror";
    private static final String ACTION_ONEHOP_MIRROR = "com.miui.onehop.action.MIRROR";
    private static final String METADATA_KEY_MIRROR = "com.xiaomi.mirror.nfc";
    private static final String METADATA_KEY_MISHARE = "com.miui.mishare.connectivity.nfc";

    private static final String PACKAGE_LYRA = "com.xiaomi.mi_connect_service";
    private static final String METADATA_KEY_LYRA = "com.xiaomi.continuity.VERSION_NAME";

    private static final String PACKAGE_MISHARE = "com.miui.mishare.connectivity";

    /**
     * Set once the Lyra check has run, so that package lookup happens at most once for the shared
     * instance.
     */
    private boolean mHasInitialize;
    private boolean mSelfIsSupportLyra = false;

    /**
     * Use priority as large as possible to make sure oneHop broadcast will be filtered effectively
     */
    private static final int FILESHARE_PRIORITY = 1000;

    /**
     * The one live receiver, or null when nothing is registered; unregister uses it to remove
     * exactly the object that was registered.
     */
    private BroadcastReceiver mOneHopShareReceiver;
    public static final boolean ABORT_BROADCAST = true;
    public static final boolean NOT_ABORT_BROADCAST = false;

    private static volatile OneHopHelper sManager;

    private OneHopHelper() {
        mHasInitialize = false;
    }

    public static class Holder {
        /**
         * Created when Holder is first loaded, that is on the first getInstance call; class
         * loading makes this lazy and thread-safe without locking.
         */
        private static final OneHopHelper sInstance = new OneHopHelper();
    }

    public static OneHopHelper getInstance() {
        return Holder.sInstance;
    }

    /**
     * Register broadcast receiver to receive oneHop share intent
     */
    public void registerOneHopShareReceiver(Context context, OneHopShareCallback callback) {
        // Off the main thread the call is ignored and no receiver is registered; keeping register
        // and unregister on one thread lets the receiver field go unsynchronized.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(LOG_TAG, "register oneHopShareReceiver must in mainThread");
            return;
        }
        if (!mHasInitialize) {
            mSelfIsSupportLyra = checkIsSupportLyra(context);
            mHasInitialize = true;
        }
        Log.d(LOG_TAG, "self is support lyra: " + mSelfIsSupportLyra);
        // Registering again replaces the previous receiver and callback rather than adding a
        // second one.
        if (mOneHopShareReceiver != null) {
            unregisterOneHopShareReceiver(context);
        }

        // The receiver only holds the callback weakly
        final WeakReference<OneHopShareCallback> callbackRef = new WeakReference<>(callback);
        mOneHopShareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.i(LOG_TAG, "OneHopShareReceiver action received:" + action);
                boolean ret = false;
                OneHopShareCallback shareCallback = callbackRef.get();
                // If the callback has been garbage-collected, ret stays false and the broadcast
                // continues untouched.
                if (ACTION_ONEHOP_MIRROR.equals(action) && shareCallback != null) {
                    boolean oppositeIsSupportLyra = intent.getBooleanExtra(EXTRA_ABILITY_LYRA, false);
                    Log.d(LOG_TAG, "opposite is support lyra: " + oppositeIsSupportLyra);
                    // Only when the sender's flag and this device's flag are both true is the
                    // version ONE_HOP_VERSION_MISHARE (1); for example, sender true and self false
                    // gives ONE_HOP_VERSION_MIRROR (0).
                    int oneHopVersion = oppositeIsSupportLyra && mSelfIsSupportLyra ? ONE_HOP_VERSION_MISHARE : ONE_HOP_VERSION_MIRROR;
                    checkAbilitySupport(context, PACKAGE_MISHARE , METADATA_KEY_MISHARE);
                    // The callback runs only when the mirror package is installed and declares its
                    // boolean meta-data key as true; a missing package or key yields false.
                    if (checkAbilitySupport(context, PACKAGE_MIRROR, METADATA_KEY_MIRROR)) {
                        // Device type falls back to -1 when the extra is absent.
                        ret = shareCallback.onOneHopShare(oneHopVersion,
                                intent.getStringExtra(EXTRA_BT_MAC),
                                intent.getIntExtra(EXTRA_DEVICE_TYPE, -1));
                    }
                }
                if (ret) {
                    // Priority 1000 places this receiver early in the ordered broadcast, so
                    // aborting here keeps lower-priority receivers from getting it.
                    abortBroadcast();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(FILESHARE_PRIORITY);
        intentFilter.addAction(ACTION_ONEHOP_MIRROR);
        // The application context keeps the receiver alive beyond any activity passed in, and
        // senders must hold the permission; unregister must use the same application context to
        // match.
        context.getApplicationContext().registerReceiver(mOneHopShareReceiver, intentFilter, PERMISSION_ONEHOP_MIRROR, null);
    }

    /**
     * Unregister oneHop share broadcast receiver
     */
    public void unregisterOneHopShareReceiver(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(LOG_TAG, "unregister oneHopShareReceiver must in mainThread");
            return;
        }
        if (mOneHopShareReceiver != null) {
            context.getApplicationContext().unregisterReceiver(mOneHopShareReceiver);
            mOneHopShareReceiver = null;
        }
    }

    private boolean checkIsSupportLyra(Context context) {
        Bundle metaData = getMetaData(context, PACKAGE_LYRA);
        if (metaData == null) {
            return false;
        }
        // Any non-null version string counts as support; its value is not inspected.
        String lyraVersion = metaData.getString(METADATA_KEY_LYRA, null);
        if (lyraVersion != null) {
            return true;
        }
        return false;
    }


    private boolean checkAbilitySupport(Context context, String targetPackageName, String metaDataKey) {
        Bundle metaData = getMetaData(context, targetPackageName);
        if (metaData == null) {
            return false;
        }
        return metaData.getBoolean(metaDataKey, false);
    }

    private Bundle getMetaData(Context context, String packageName) {
        ApplicationInfo app = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Throws when the package is not installed; that case is logged and the method returns
            // null.
            app = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "name not found", e);
        }
        if (app != null) {
            // metaData can itself be null when the package declares no meta-data, and callers
            // treat that the same as a missing package.
            return app.metaData;
        }
        return null;
    }
}
