/*
 * Holds the system UI proxy for the whole process and forwards launcher calls to it. setProxy
 * swaps the proxy and links a death recipient to its binder; a death or a failed link clears the
 * field through one shared runnable. Each call copies the volatile field once into a local and
 * skips the remote call when it is null, so a proxy cleared midway is never dereferenced. Remote
 * failures are logged, never rethrown.
 */
package com.miui.home.recents;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import com.android.systemui.shared.recents.ISystemUiProxy;
import com.miui.home.launcher.util.MainThreadInitializedObject;

/**
 * Holds the system UI's proxy while the system UI is bound to the launcher
 * (TouchInteractionService); forgets it when the system UI dies.
 */
public class SystemUiProxyWrapper {
    private static final String TAG = "SystemUiProxyWrapper";
    public static final MainThreadInitializedObject<SystemUiProxyWrapper> INSTANCE = new MainThreadInitializedObject<>(SystemUiProxyWrapper::new);

    /**
     * Clears the proxy; shared by the death recipient and by the failed-link path in setProxy.
     */
    private final Runnable mProxyDeathRunnable;
    private volatile ISystemUiProxy mSystemUiProxy;
    private IBinder.DeathRecipient mDeathRecipient;

    private SystemUiProxyWrapper(Context context) {
        this.mProxyDeathRunnable = new _$$Lambda$SystemUiProxyWrapper$myWAy2B17ydbLNl8OVKVQXrEMWA(this);
    }

    void _lambda$new$0$SystemUiProxyWrapper() {
        Log.w(TAG, "system ui proxy died");
        this.mSystemUiProxy = null;
    }

    public void setProxy(ISystemUiProxy proxy) {
        ISystemUiProxy oldProxy = this.mSystemUiProxy;
        // Unlinks the old recipient first, so the replaced binder stops reporting to this wrapper.
        if (oldProxy != null && this.mDeathRecipient != null) {
            oldProxy.asBinder().unlinkToDeath(this.mDeathRecipient, 0);
            this.mDeathRecipient = null;
        }
        this.mSystemUiProxy = proxy;
        if (proxy == null) {
            return;
        }
        try {
            this.mDeathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    // Only clears the field if the dying proxy is still the current one, so a late
                    // death of a replaced proxy cannot drop its successor.
                    if (mSystemUiProxy == proxy) {
                        mProxyDeathRunnable.run();
                    }
                }
            };
            proxy.asBinder().linkToDeath(this.mDeathRecipient, 0);
        } catch (RemoteException e) {
            // linkToDeath throws when the binder is already dead; the new proxy is then dropped at
            // once.
            this.mProxyDeathRunnable.run();
        }
    }

    public boolean isProxySurvive() {
        ISystemUiProxy proxy = this.mSystemUiProxy;
        // True only when a proxy is held and its binder process is still alive.
        return proxy != null && proxy.asBinder().isBinderAlive();
    }

    /** Tells the system UI whether the assistant gesture is on. */
    public void setAssistantAvailable(boolean available) {
        ISystemUiProxy proxy = this.mSystemUiProxy;
        if (proxy != null) {
            try {
                proxy.setAssistantAvailable(available);
            } catch (RemoteException e) {
                Log.w(TAG, "setAssistantAvailable failed", e);
            }
        }
    }

    /** Hands the event on to the status bar and recycles it. */
    public void dispatchTouch(MotionEvent event) {
        ISystemUiProxy proxy = this.mSystemUiProxy;
        if (proxy != null) {
            try {
                proxy.onStatusBarMotionEvent(event);
            } catch (RemoteException e) {
                Log.w(TAG, "onStatusBarMotionEvent failed", e);
            }
        }
        // Recycles even when there is no proxy or the call fails, so callers must not use the
        // event afterwards.
        event.recycle();
    }
}
