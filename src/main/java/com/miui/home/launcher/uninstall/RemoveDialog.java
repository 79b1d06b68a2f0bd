/*
 * Hide dialog over BaseUninstallDialog's shortcut lists, with no data reporting: cancel moves
 * every shortcut into the cancelled list and passes that to the cancel consumer, and OK passes
 * every shortcut to the positive consumer.
 */
package com.miui.home.launcher.uninstall;

import android.content.Context;

import com.miui.home.launcher.ShortcutInfo;

import java.util.List;

import miui.home.lib.dialog.AlertDialog;

/** Asks to hide the shortcuts' apps (or delete those that cannot be hidden). */
public class RemoveDialog extends BaseUninstallDialog {
    public RemoveDialog(Context context, List<ShortcutInfo> list) {
        super(context, list);
        if (mDialogView != null) {
            mDialogView.bindShortcut(context, list);
        }
    }

    @Override
    public void onNegativeClick(AlertDialog dialog) {
        dialog.dismiss();
        mCancelShortcutInfos.addAll(mAllShortcutInfos);
        if (mCancelConsumer != null) {
            mCancelConsumer.accept(mCancelShortcutInfos);
        }
    }

    @Override
    public void onPositiveClick(AlertDialog dialog) {
        dialog.dismiss();
        if (mPositiveConsumer != null) {
            // OK forwards every shortcut shown, not a filtered subset, and there is no second
            // confirmation.
            mPositiveConsumer.accept((List<ShortcutInfo>) mAllShortcutInfos);
        }
    }
}
