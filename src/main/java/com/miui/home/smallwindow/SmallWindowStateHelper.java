/*
 * Abstract base for querying and controlling small freeform windows. getInstance picks one
 * implementation on first use. It takes the manager-based one if the freeform manager class and
 * View's dispatchFreeFormStackModeChanged method both exist, otherwise the settings-based one. The
 * base keeps the context from init, the shared background executor and a set of state callbacks.
 * Its two launch methods broadcast intents to all users, carrying stack id, package and user id.
 * Subclasses answer the state queries.
 */
package com.miui.home.smallwindow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.miui.launcher.utils.LauncherUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import miui.app.MiuiFreeFormManager;

public abstract class SmallWindowStateHelper {
    private static final String TAG = "SmallWindowStateHelper";
    /**
     * Created on the first getInstance call and reused, so the implementation choice holds for the
     * life of the process.
     */
    private static SmallWindowStateHelper sInstance;
    public final BackgroundExecutor mBackgroundExecutor = BackgroundExecutor.get();
    public Context mContext;
    /**
     * Copy-on-write set: adding a callback twice keeps one entry, and iterating stays valid while
     * callbacks are added or removed.
     */
    public Set<SmallWindowStateHelper$SmallWindowStateCallback> mSmallWindowStateCallbacks = new CopyOnWriteArraySet<>();

    public abstract boolean canEnterMiniSmallWindow();

    public abstract boolean canEnterSmallWindow(int stackId, String packageName, int userId);

    public abstract Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> getAllSmallWindows();

    public abstract Set<MiuiFreeFormManager.MiuiFreeFormStackInfo> getNormalSmallWindows();

    public abstract boolean isInSmallWindowMode();

    public abstract boolean isLastValidSmallWindowPackageName(String packageName);

    public abstract boolean isPkgInSmallWindowMode(int stackId, String packageName, int userId);

    public abstract boolean isPkgInSmallWindowMode(String packageName, int userId);

    public static SmallWindowStateHelper getInstance() {
        if (sInstance == null) {
            sInstance = isMiuiFreeFormManagerClassExit() ? new SmallWindowStateHelperUseManager() : new SmallWindowStateHelperUseSettings();
        }
        return sInstance;
    }

    /**
     * A ClassNotFoundException or NoSuchMethodException is caught and turns into false.
     */
    private static boolean isMiuiFreeFormManagerClassExit() {
        try {
            Class.forName("miui.app.MiuiFreeFormManager");
            View.class.getDeclaredMethod("dispatchFreeFormStackModeChanged", Integer.TYPE, MiuiFreeFormManager.MiuiFreeFormStackInfo.class);
            Log.e(TAG, "isMiuiFreeFormManagerClassExit = true");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "isMiuiFreeFormManagerClassExit = false", e);
            return false;
        }
    }

    /**
     * The base only stores the context and ignores the four flags. It must run before anything
     * that reads mContext.
     */
    public void init(Context context, boolean registerForSettingsChange, boolean registerForFreeformCallback, boolean registerActivityInfoListener, boolean registerTaskStackListener) {
        this.mContext = context;
    }

    public void launchFreeformFromUnpin(Context context, int stackId, String packageName, int userId) {
        Intent intent = new Intent("miui.intent.action_launch_unpin_to_freeform");
        // A stackId of -1 means no stack, and a null or empty package is also left out, but userID
        // is always sent. Example: stackId -1 with package "" sends only userID.
        if (stackId != -1) {
            intent.putExtra("rootStackID", stackId);
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.putExtra("packageName", packageName);
        }
        intent.putExtra("userID", userId);
        Log.d(TAG, "launchFreeformFromUnpin, stackId=" + stackId + ", packageName=" + packageName + ", userId=" + userId);
        context.sendBroadcastAsUser(intent, LauncherUtils.getAllUserHandle());
    }

    public void launchFullScreenFromFreeform(Context context, int stackId, String packageName, int userId) {
        Intent intent = new Intent("miui.intent.action_launch_fullscreen_from_freeform");
        // Same extras rules as launchFreeformFromUnpin, under the fullscreen action.
        if (stackId != -1) {
            intent.putExtra("rootStackID", stackId);
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.putExtra("packageName", packageName);
        }
        intent.putExtra("userID", userId);
        Log.d(TAG, "launchFullScreenFromFreeform, stackId=" + stackId + ", packageName=" + packageName + ", userId=" + userId);
        context.sendBroadcastAsUser(intent, LauncherUtils.getAllUserHandle());
    }

    public void addCallback(SmallWindowStateHelper$SmallWindowStateCallback callback) {
        this.mSmallWindowStateCallbacks.add(callback);
    }

    public void removeCallback(SmallWindowStateHelper$SmallWindowStateCallback callback) {
        this.mSmallWindowStateCallbacks.remove(callback);
    }
}
