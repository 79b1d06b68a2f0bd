/*
 * Manages the launcher activity's binding to the overlay service, connecting from onStart only
 * while option bit 0 is set and never again after onDestroy. Once bound, an in-process binder
 * becomes mOverlay, receives mOverlayCallback, and from then on takes scroll, open, close and
 * named calls. All of these are dropped while mOverlay is null. Scroll and attach reports from the
 * overlay reach the LauncherClientCallback on the UI thread, and attach changes also go to the
 * subclass hook onServiceStateChanged first. Named calls from the overlay are answered on the
 * overlay's own thread.
 */
package com.miui.launcher.overlay.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

/**
 * The launcher's connection to a minus-one overlay service (the first service that answers the
 * overlay action). While the options enable it, it connects on start, forwards the launcher's
 * scroll and open/close requests, and tells the callback and onServiceStateChanged when the
 * overlay attaches or goes away.
 */
public class LauncherClient {
    public static final String ACTION = "com.android.launcher3.WINDOW_OVERLAY";
    private static final String TAG = "LauncherClient";

    private final Activity mActivity;
    private final LauncherClientCallback mCallback;
    private ClientOptions mClientOptions;
    /**
     * Non-null only from an in-process onServiceConnected until disconnect or
     * onServiceDisconnected.
     */
    private ILauncherOverlay mOverlay;
    /**
     * Tracked apart from mOverlay, because a service can be bound before it connects or after it
     * disconnects; unbindService throws for a connection that was never bound, so disconnect
     * unbinds only while this is true.
     */
    private boolean mBound;
    /**
     * Set once by onDestroy and never cleared, so onStart and connect refuse to bind afterwards.
     */
    private boolean mDestroyed;

    private final ILauncherOverlayCallback mOverlayCallback = new ILauncherOverlayCallback() {
        @Override
        public void overlayScrollChanged(float progress) {
            // The overlay may report from its own thread, so scroll and status hop to the UI
            // thread. overlayCall must return its answer synchronously, so it runs on the caller's
            // thread.
            mActivity.runOnUiThread(() -> mCallback.onOverlayScrollChanged(progress));
        }

        @Override
        public void overlayStatusChanged(boolean attached) {
            mActivity.runOnUiThread(() -> notifyStateChanged(attached));
        }

        @Override
        public Bundle overlayCall(String method, String reqId, Bundle extras) {
            return mCallback.onOverlayCall(method, reqId, extras);
        }

        @Override
        public void overlayInvoke(String method, String reqId, Bundle extras) {
            mCallback.onOverlayInvoke(method, reqId, extras);
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // queryLocalInterface returns null for a binder from another process, so a remote
            // service leaves mOverlay null and is never attached.
            mOverlay = (ILauncherOverlay) service.queryLocalInterface(ILauncherOverlay.DESCRIPTOR);
            if (mOverlay != null) {
                // Handing over the callback is what lets the overlay report its scroll, its status
                // and its calls.
                mOverlay.windowAttached(mOverlayCallback);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mOverlay = null;
            // The system delivers this on the main thread, so the state change is not posted to
            // the UI thread.
            notifyStateChanged(false);
        }
    };

    public LauncherClient(Activity activity, ClientOptions clientOptions, LauncherClientCallback callback) {
        mActivity = activity;
        mClientOptions = clientOptions;
        mCallback = callback;
    }

    public int getOptions() {
        return mClientOptions.getOptions();
    }

    public void setClientOptions(ClientOptions clientOptions) {
        mClientOptions = clientOptions;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public boolean isConnected() {
        return mOverlay != null;
    }

    public void onStart() {
        // Tests bit 0 only: for example, options 3 connects and options 2 does not.
        if (!mDestroyed && (getOptions() & 1) != 0) {
            connect();
        }
    }

    public void onDestroy() {
        // Set before disconnecting so that any later onStart or connect won't bind again.
        mDestroyed = true;
        disconnect();
    }

    /** Binds the overlay service unless bound already; false when none answers. */
    public boolean connect() {
        // Returns true when already bound, and false once destroyed.
        if (mBound || mDestroyed) {
            return mBound;
        }
        Intent intent = getServiceIntent();
        if (intent == null) {
            Log.i(TAG, "no overlay service");
            return false;
        }
        // BIND_AUTO_CREATE starts the service if needed. True means only that the system accepted
        // the bind; mOverlay is set later, in onServiceConnected.
        mBound = mActivity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        return mBound;
    }

    public void reconnect() {
        // After onDestroy this only disconnects, because connect returns early.
        disconnect();
        connect();
    }

    private void disconnect() {
        if (mOverlay != null) {
            // The overlay hears of the detach before the reference is dropped. No state change is
            // sent to the callback on this path.
            mOverlay.windowDetached();
            mOverlay = null;
        }
        if (mBound) {
            mActivity.unbindService(mConnection);
            mBound = false;
        }
    }

    /** The app whose overlay service the client binds; null for the first that answers. */
    protected String getServicePackage() {
        return null;
    }

    private Intent getServiceIntent() {
        Intent intent = new Intent(ACTION).setPackage(getServicePackage());
        // With a null package, any app's service that answers ACTION matches, and the first result
        // is chosen. The explicit-component intent is built because bindService needs an explicit
        // intent.
        List<ResolveInfo> services = mActivity.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        return new Intent(ACTION).setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
    }

    private void notifyStateChanged(boolean attached) {
        // The subclass hook runs before the external callback.
        onServiceStateChanged(attached);
        mCallback.onServiceStateChanged(attached);
    }

    protected void onServiceStateChanged(boolean overlayAttached) {
    }

    public void startMove() {
        if (mOverlay != null) {
            mOverlay.startScroll();
        }
    }

    public void updateMove(float progress) {
        if (mOverlay != null) {
            mOverlay.onScroll(progress);
        }
    }

    public void endMove() {
        if (mOverlay != null) {
            mOverlay.endScroll();
        }
    }

    public void showOverlay(boolean animate) {
        if (mOverlay != null) {
            // Flag 1 means animate and 0 means don't, the same mapping hideOverlay(boolean) uses.
            mOverlay.openOverlay(animate ? 1 : 0);
        }
    }

    public void hideOverlay(boolean animate) {
        hideOverlay(animate ? 1 : 0);
    }

    public void hideOverlay(int flags) {
        if (mOverlay != null) {
            mOverlay.closeOverlay(flags);
        }
    }

    /** Asks the overlay by name; null when it is not connected. */
    public Bundle callOverlay(String method, String arg, Bundle extras) {
        // The overlay's call runs synchronously on the calling thread.
        return mOverlay == null ? null : mOverlay.call(method, arg, extras);
    }

    /** The client's options; bit 0 enables the overlay. */
    public static class ClientOptions {
        private final int mOptions;

        public ClientOptions(int options) {
            mOptions = options;
        }

        public int getOptions() {
            return mOptions;
        }
    }
}
