/*
 * Steps through the shortcuts needing a second confirmation one at a time, showing only the
 * current one, chosen by mIndex. Confirming puts a shortcut on the uninstall list and cancelling
 * puts it on the cancelled list. After the last one the dialog closes and a consumer receives the
 * uninstall list.
 */
package com.miui.home.launcher.uninstall

import android.content.Context
import com.miui.home.launcher.ShortcutInfo
import miui.home.lib.dialog.AlertDialog

class SecondConfirmDialog(context: Context?, allShortcutInfos: List<ShortcutInfo>) :
    BaseUninstallDialog(context!!, allShortcutInfos) {
    private var mIndex: Int

    init {
        // The dialog opens on the first second-confirmation shortcut.
        this.mIndex = 0
        if (this.mDialogView != null) {
            mDialogView!!.bindShortcut(
                context,
                listOf(this@SecondConfirmDialog.mSecondShortcutInfos.get(0))
            )
        }
    }

    private fun updateDialogView(list: MutableList<ShortcutInfo>?) {
        // Called after mIndex has been advanced, so mIndex - 1 is the shortcut just answered; it
        // is recorded in list before the new current one is bound.
        if (this.mIndex - 1 >= 0 && list != null) {
            list.add(this.mSecondShortcutInfos.get(this.mIndex - 1))
        }
        val shortcutInfo = this.mSecondShortcutInfos.get(
            this.mIndex
        )
        if (this.mDialogView != null) {
            mDialogView!!.bindShortcut(this.mLauncher, listOf(shortcutInfo))
        }
    }

    public override fun onNegativeClick(dialog: AlertDialog) {
        this.reportData(this.mSecondShortcutInfos.get(this.mIndex), true)
        // On the last item, the cancel consumer gets the uninstall list only when it is set and
        // every input shortcut was cancelled; otherwise the positive consumer gets it.
        if ((this.mIndex + 1) == this.mSecondShortcutInfos.size) {
            dialog.dismiss()
            this.mCancelShortcutInfos.add(this.mSecondShortcutInfos.get(this.mIndex))
            if (this.mCancelConsumer != null && this.mAllShortcutInfos!!.size == this.mCancelShortcutInfos.size) {
                mCancelConsumer?.accept(this.mUninstallShortcutInfos)
            } else {
                mPositiveConsumer?.accept(this.mUninstallShortcutInfos)
            }
        } else {
            this.mIndex++
            updateDialogView(this.mCancelShortcutInfos)
        }
    }

    public override fun onPositiveClick(dialog: AlertDialog) {
        reportData(this.mSecondShortcutInfos.get(this.mIndex), false)
        // A single item is confirmed by adding the whole list at once.
        if (this.mSecondShortcutInfos.size == 1) {
            dialog.dismiss()
            this.mUninstallShortcutInfos.addAll(mSecondShortcutInfos)
            mPositiveConsumer!!.accept(this.mUninstallShortcutInfos)
        } else if ((this.mIndex + 1) >= this.mSecondShortcutInfos.size) {
            dialog.dismiss()
            this.mUninstallShortcutInfos.add(
                this.mSecondShortcutInfos.last()
            )
            mPositiveConsumer!!.accept(this.mUninstallShortcutInfos)
        } else {
            this.mIndex += 1
            this.updateDialogView(this.mUninstallShortcutInfos)
        }
    }
}
