/*
 * Delete dialog built on BaseUninstallDialog's shortcut lists: all shown, those to uninstall,
 * those needing a second confirmation, and those cancelled. Cancel reports every shortcut and
 * hands them all to the cancel consumer; OK reports only the ones to uninstall before deciding
 * whether a second dialog is needed.
 */
package com.miui.home.launcher.uninstall;

import android.content.Context;

import com.miui.home.R;
import com.miui.home.launcher.ShortcutInfo;

import java.util.List;

import miui.home.lib.dialog.AlertDialog;

/**
 * Asks to uninstall or delete the shortcuts. Those whose app asks for a second confirmation are
 * asked about once more, one by one, in a SecondConfirmDialog after the first OK.
 */
public class DeleteDialog extends BaseUninstallDialog {
    public DeleteDialog(Context context, List<ShortcutInfo> list) {
        super(context, list);
        // The dialog body may be absent, in which case the shortcuts are not bound to any view.
        if (mDialogView != null) {
            mDialogView.bindShortcut(context, list);
        }
    }

    @Override
    public void onNegativeClick(AlertDialog dialog) {
        dialog.dismiss();
        for (ShortcutInfo shortcutInfo : mAllShortcutInfos) {
            reportData(shortcutInfo, true);
        }
        // Every shown shortcut joins the cancelled list before the consumer sees it, not only
        // those that would have been uninstalled.
        mCancelShortcutInfos.addAll(mAllShortcutInfos);
        if (mCancelConsumer != null) {
            mCancelConsumer.accept(mCancelShortcutInfos);
        }
    }

    @Override
    public void onPositiveClick(AlertDialog dialog) {
        dialog.dismiss();
        for (ShortcutInfo shortcutInfo : mUninstallShortcutInfos) {
            reportData(shortcutInfo, false);
        }
        if (mSecondShortcutInfos.isEmpty()) {
            if (mPositiveConsumer != null) {
                mPositiveConsumer.accept(mUninstallShortcutInfos);
            }
            return;
        }
        // The second dialog gets the full shortcut list and the same two consumers, so its own OK
        // or cancel reaches the same callbacks this dialog would have called.
        SecondConfirmDialog secondConfirmDialog = new SecondConfirmDialog(getContext(), mAllShortcutInfos);
        secondConfirmDialog.setPositiveConsumer(mPositiveConsumer);
        secondConfirmDialog.setCancelConsumer(mCancelConsumer);
        secondConfirmDialog.setPositiveButTitle(R.string.uninstall_dialog_confirm);
        secondConfirmDialog.show();
    }
}
