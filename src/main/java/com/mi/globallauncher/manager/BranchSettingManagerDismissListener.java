/*
 * Forwards the dismissal of the dialog it is attached to, together with the dismissed
 * DialogInterface, to onBranchSettingDismissed on the BranchSettingManager set in the constructor.
 */
package com.mi.globallauncher.manager;

import android.content.DialogInterface;

/**
 * Branch设置变更弹窗消失监听器
 */
public final class BranchSettingManagerDismissListener implements DialogInterface.OnDismissListener {

    private final BranchSettingManager manager;

    public BranchSettingManagerDismissListener(BranchSettingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.onBranchSettingDismissed(dialog);
    }
}
