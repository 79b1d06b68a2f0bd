package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.miui.home.launcher.common.Utilities;
import com.miui.launcher.common.PinItemRequestCompat;

/**
 * Shortcuts that other apps ask the launcher to add, by the install broadcast or a pin request.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {
    private static final String TAG = "Launcher.InstallShortcut";
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /** Where a requested shortcut goes. */
    public enum Position {
        LAST_SCREEN, FIRST_SCREEN, MIUI_THREAD, BACKGROUND_THREAD
    }

    /** Gets the outcome of one request. */
    public interface InstallShortcutListener {
        void onInstallShortcutResult(InstallShortcutBroadcastUtils.Result result);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_INSTALL_SHORTCUT.equals(intent.getAction())) {
            return;
        }
        Intent shortcutIntent = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String senderPackageName = null;
        if (shortcutIntent != null) {
            ComponentName component = shortcutIntent.getComponent();
            senderPackageName = component != null ? component.getPackageName() : shortcutIntent.getPackage();
        }
        checkToAddShortcut(Application.getLauncher(), null, intent, senderPackageName, LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT, null);
    }

    /** Adds the shortcut on the main thread once the launcher's screens are loaded. */
    public static void checkToAddShortcut(Launcher launcher, PinItemRequestCompat request, Intent intent, String senderPackageName, int itemType, InstallShortcutListener listener) {
        if (launcher == null) {
            Context context = Application.getInstance();
            notifyFailedCallback(request, senderPackageName);
            InstallShortcutBroadcastUtils.sendFailedBroadcast(context, senderPackageName);
            return;
        }
        launcher.runOnUiThread(new InstallShortcutRunnable(Application.getLauncherApplication(launcher), launcher, request, senderPackageName, launcher, intent, itemType, listener));
    }

    /** A quick-call contact goes to the last screen, the launcher's own shortcuts to the first, the rest where the model puts them. */
    public static Position getPosition(Intent intent, String senderPackageName) {
        Intent shortcutIntent = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (shortcutIntent != null && Intent.ACTION_CALL.equals(shortcutIntent.getAction())) {
            return Position.LAST_SCREEN;
        }
        Context context = Application.getInstance();
        if (context.getPackageName().equals(senderPackageName)) {
            return Position.FIRST_SCREEN;
        }
        return Utilities.isSystemPackage(context, senderPackageName) ? Position.MIUI_THREAD : Position.BACKGROUND_THREAD;
    }

    /** Shortcuts placed by the model go to the desktop from its first column. */
    public static void initActivityType(ShortcutInfo shortcutInfo, Position position, Launcher launcher) {
        shortcutInfo.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        shortcutInfo.cellX = 0;
    }

    /** True when the launcher went away before the request could be served. */
    public static boolean isUserLeaveHome(Launcher launcher, Intent intent) {
        return launcher.isFinishing();
    }

    public static void notifyFailedCallback(PinItemRequestCompat request, String senderPackageName) {
        Log.w(TAG, "install shortcut failed, sender " + senderPackageName + (request != null ? ", pin request" : ""));
    }

    public static void notifySucceed(InstallShortcutListener listener, InstallShortcutBroadcastUtils.Result result) {
        if (listener != null) {
            listener.onInstallShortcutResult(result);
        }
    }
}
