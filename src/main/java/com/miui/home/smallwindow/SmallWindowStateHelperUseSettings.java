/*
 * Mirrors the secure setting freeform_package_name in volatile fields that the query methods read
 * without locking. The setting is read on mBackgroundExecutor through
 * SmallWindowStateHelperUseSettings$4, once from init and again each time the observer reports a
 * change. The setting names a package but no stack or user, so the stack-set queries return empty
 * sets. Package checks compare only against mSmallWindowPackageName, ignoring the stackId and
 * userId arguments.
 */
package com.miui.home.smallwindow;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Set;

import miui.app.MiuiFreeFormManager;

/**
 * Tracks the small window through the secure setting freeform_package_name, which names the app
 * in the small window (one at most), or nothing.
 */
public class SmallWindowStateHelperUseSettings extends SmallWindowStateHelper {
    /**
     * Written off the main thread and read from any thread; volatile makes each new value visible
     * to readers without a lock.
     */
    volatile String mSmallWindowPackageName;
    volatile String mLastValidSmallWindowPackageName;

    /**
     * The handler is bound to the main looper, so onChange runs there; it only queues the read on
     * the background executor, keeping the settings query off the main thread.
     */
    private final ContentObserver mSettingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            mBackgroundExecutor.submit(new SmallWindowStateHelperUseSettings$4(SmallWindowStateHelperUseSettings.this));
        }
    };

    @Override
    public void init(Context context, boolean registerForSettingsChange, boolean registerForFreeformCallback, boolean registerActivityInfoListener, boolean registerTaskStackListener) {
        super.init(context, registerForSettingsChange, registerForFreeformCallback, registerActivityInfoListener, registerTaskStackListener);
        if (registerForSettingsChange) {
            // notifyForDescendants is false, so only a change to this exact setting URI triggers
            // the observer.
            context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("freeform_package_name"), false, mSettingsObserver);
        }
        // Queues one read at start whether or not the observer was registered, so the fields are
        // filled even when no change notifications will follow.
        mBackgroundExecutor.submit(new SmallWindowStateHelperUseSettings$4(this));
    }

    /** Reads the setting again and tells the callbacks. */
    void updateSmallWindowState() {
        new SmallWindowStateHelperUseSettings$5(this).run();
        // Callbacks run on the calling thread, one after another, after
        // SmallWindowStateHelperUseSettings$5 has run.
        for (SmallWindowStateHelper$SmallWindowStateCallback callback : mSmallWindowStateCallbacks) {
            callback.onSmallWindowStateChanged();
        }
    }

    @Override
    public boolean canEnterMiniSmallWindow() {
        // Any package in the setting allows the mini window; there are no stacks here to filter by
        // windowState.
        return isInSmallWindowMode();
    }

    @Override
    public boolean canEnterSmallWindow(int stackId, String packageName, int userId) {
        return !isPkgInSmallWindowMode(stackId, packageName, userId);
    }

    /** The setting names no stacks. */
    @Override
    public Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> getAllSmallWindows() {
        // Because this is empty, code that walks the stacks sees none even while
        // isInSmallWindowMode is true.
        return Collections.emptySet();
    }

    @Override
    public Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> getNormalSmallWindows() {
        return Collections.emptySet();
    }

    @Override
    public boolean isInSmallWindowMode() {
        return !TextUtils.isEmpty(mSmallWindowPackageName);
    }

    @Override
    public boolean isLastValidSmallWindowPackageName(String packageName) {
        return TextUtils.equals(packageName, mLastValidSmallWindowPackageName);
    }

    /** The setting holds no stack, so only the package name is compared. */
    @Override
    public boolean isPkgInSmallWindowMode(int stackId, String packageName, int userId) {
        // Both stackId and userId are ignored.
        return isPkgInSmallWindowMode(packageName, userId);
    }

    @Override
    public boolean isPkgInSmallWindowMode(String packageName, int userId) {
        // A null or empty name never matches, so an empty setting can't make "" count as a small
        // window. Example: with the setting "com.a", a query for "com.a" with user 10 is true
        // whatever that user is.
        return !TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, mSmallWindowPackageName);
    }
}
