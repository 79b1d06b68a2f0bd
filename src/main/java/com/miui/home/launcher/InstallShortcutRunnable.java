/*
 * Installs a requested shortcut on the launcher once the workspace is ready, then reports the
 * outcome. run() sends a failure notice if the model is missing or the launcher is destroyed, and
 * reposts itself while the workspace loads. It then reads its options and builds a ShortcutInfo. A
 * null info gives FAILED. A duplicate gives DUPLICATE and updates the existing shortcut. Otherwise
 * the item is placed according to the sender's position, and a pin request is accepted only on
 * SUCCEED. The listener and the sender app both receive the final result.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.miui.home.launcher.common.ResultRunnable;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.hybrid.HybridController;
import com.miui.launcher.common.PinItemRequestCompat;

class InstallShortcutRunnable implements Runnable {

    final Application app;
    final Launcher launcher;
    final PinItemRequestCompat request;
    final String senderPackageName;
    final Context context;
    final Intent installShortcutIntent;
    /**
     * Item type passed to the model when the ShortcutInfo is built from the intent.
     */
    final int itemType;
    final InstallShortcutReceiver.InstallShortcutListener listener;

    InstallShortcutRunnable(Application app, Launcher launcher, PinItemRequestCompat request, String senderPackageName, Context context, Intent installShortcutIntent, int itemType, InstallShortcutReceiver.InstallShortcutListener listener) {
        this.app = app;
        this.launcher = launcher;
        this.request = request;
        this.senderPackageName = senderPackageName;
        this.context = context;
        this.installShortcutIntent = installShortcutIntent;
        this.itemType = itemType;
        this.listener = listener;
    }

    @Override
    public void run() {
        LauncherModel model = app.getModel();
        if (model == null || launcher.isDestroyed()) {
            InstallShortcutReceiver.notifyFailedCallback(request, senderPackageName);
            InstallShortcutBroadcastUtils.sendFailedBroadcast(context, senderPackageName);
            return;
        }
        // Retry later while the workspace is still loading
        if (launcher.isWorkspaceLoading()) {
            // The same runnable reruns after 100 ms, so the model and destroyed checks are
            // repeated on each attempt.
            launcher.getWorkspace().postDelayed(this, 100);
            return;
        }
        // Options arrive either inside a PersistableBundle under "pin_shortcut_extra" or as plain
        // intent extras; when the bundle is present, every option is read from it alone.
        Object object = installShortcutIntent.getParcelableExtra("pin_shortcut_extra");
        boolean saveIntent;
        String intentString;
        String isQuickApp;
        if (object instanceof PersistableBundle) {
            PersistableBundle persistableBundle = (PersistableBundle)object;
            saveIntent = persistableBundle.getBoolean("save_intent", false);
            intentString = persistableBundle.getString("shortcut_intent_string");
            isQuickApp = persistableBundle.getString("IS_QUICK_APP");
        } else {
            saveIntent = installShortcutIntent.getBooleanExtra("save_intent", false);
            intentString = installShortcutIntent.getStringExtra("shortcut_intent_string");
            isQuickApp = installShortcutIntent.getStringExtra("IS_QUICK_APP");
        }
        // Returns with no listener callback and no broadcast to the sender.
        if (InstallShortcutReceiver.isUserLeaveHome(launcher, installShortcutIntent)) {
            return;
        }
        InstallShortcutBroadcastUtils.Result result = InstallShortcutBroadcastUtils.Result.SUCCEED;
        // Duplication is ignored while building the info and checked separately below, so a
        // duplicate can refresh the existing shortcut instead of being added.
        ShortcutInfo shortcutInfo = model.getShortcutInfoIgnoreDuplication(installShortcutIntent, itemType);
        if (shortcutInfo == null) {
            result = InstallShortcutBroadcastUtils.Result.FAILED;
        } else if (model.isDupShortcut(shortcutInfo)) {
            result = InstallShortcutBroadcastUtils.Result.DUPLICATE;
            launcher.updateShortcut(installShortcutIntent);
        } else {
            if (!TextUtils.isEmpty(isQuickApp)) {
                // Boolean.valueOf turns only "true" (any case) into true; any other non-empty
                // string is stored as false.
                shortcutInfo.mIntent.putExtra("IS_QUICK_APP", Boolean.valueOf(isQuickApp));
            }
            shortcutInfo.setIconPackage(senderPackageName);
            // The retained flag is honoured only when the sender is a system package; for others
            // mIsRetained is left untouched.
            if (Utilities.isSystemPackage(context, senderPackageName)) {
                if (object instanceof PersistableBundle) {
                    shortcutInfo.mIsRetained = ((PersistableBundle)object).getBoolean("retained", false);
                } else {
                    shortcutInfo.mIsRetained = installShortcutIntent.getBooleanExtra("retained", false);
                }
            }
            InstallShortcutReceiver.Position position = InstallShortcutReceiver.getPosition(installShortcutIntent, senderPackageName);
            switch (position) {
                case LAST_SCREEN: {
                    // Only this branch can change the result; the other positions leave it at
                    // SUCCEED.
                    result = launcher.addContactShortcutToQuickCallCellLayout(shortcutInfo);
                    break;
                }
                case FIRST_SCREEN: {
                    launcher.addItemToWorkspace(shortcutInfo, -1L, -100L, 0, 0, null);
                    break;
                }
                case MIUI_THREAD:
                case BACKGROUND_THREAD: {
                    InstallShortcutReceiver.initActivityType(shortcutInfo, position, launcher);
                    // initActivityType must run first, because the container and cellX passed here
                    // come from it.
                    launcher.addItemToWorkspace(shortcutInfo, -1L, shortcutInfo.container, shortcutInfo.cellX, 0, new ResultRunnable<ItemInfo>() {
                        @Override
                        public void run() {
                            ItemInfo itemInfo = (ItemInfo)this.getResult();
                            // The hybrid track string is saved under the new item's id only when
                            // placement yielded an item and the sender set save_intent.
                            if (itemInfo != null && saveIntent) {
                                HybridController.saveHybridTrackStr(String.valueOf(itemInfo.id), intentString);
                            }
                        }
                    });
                    break;
                }
            }

            // A DUPLICATE or FAILED result, or a non-success from the quick-call layout, leaves
            // the pin request unaccepted.
            if (request != null && result == InstallShortcutBroadcastUtils.Result.SUCCEED) {
                request.accept();
            }
        }

        // Reached for every result, including FAILED and DUPLICATE, so the caller always hears
        // back after a shortcut was attempted.
        InstallShortcutReceiver.notifySucceed(listener, result);
        InstallShortcutBroadcastUtils.sendBroadcastToSenderAppAsync(context, senderPackageName, installShortcutIntent.getParcelableExtra("android.intent.extra.shortcut.INTENT"), result);
    }
}
