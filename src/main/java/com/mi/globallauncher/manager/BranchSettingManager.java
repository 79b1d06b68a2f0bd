/*
 * Shows a privacy dialog before the Branch switch changes, and applies the requested value only
 * from the confirm path. showBranchSettingDialog stores the value and builds the dialog.
 * onBranchSettingConfirmClicked writes that value through the search interface and then posts a
 * BranchSwitchChangeMessage carrying it on the event bus. onBranchSettingDismissed drops the
 * dialog reference.
 */
package com.mi.globallauncher.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.mi.globallauncher.R;
import com.mi.globallauncher.branchInterface.IBranchSettingManager;
import com.mi.globallauncher.messages.BranchSwitchChangeMessage;
import com.mi.globallauncher.util.CommercialAsyncTaskExecutorHelper;
import com.mi.globallauncher.view.GeneralDialog;

/**
 * Confirms a change of the Branch switch in a dialog; the switch changes only on confirm.
 */
class BranchSettingManager implements IBranchSettingManager {
    private static final BranchSettingManager sInstance = new BranchSettingManager();
    private GeneralDialog mDialog;
    /**
     * Holds the value from the latest showBranchSettingDialog call; a second call before confirm
     * replaces it, so confirm applies the newer value.
     */
    private boolean mPendingSwitchOn;

    static BranchSettingManager getInstance() {
        return sInstance;
    }

    public void showBranchSettingDialog(Activity activity, boolean switchOn) {
        mPendingSwitchOn = switchOn;
        mDialog = new GeneralDialog.Builder(activity)
                .setContentText(R.string.branch_search_guide_privacy)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_agree, new BranchSettingManagerConfirmClickListener(this))
                .create();
        // Attached before show, so the reference is released whenever the dialog goes away, by
        // cancel or by confirm.
        mDialog.setOnDismissListener(new BranchSettingManagerDismissListener(this));
        mDialog.show();
    }

    void onBranchSettingConfirmClicked(View v) {
        BranchInterface.branchSearchIns().setBranchInitSwitchOn(mPendingSwitchOn, false);
        CommercialAsyncTaskExecutorHelper.getEventBus().post(new BranchSwitchChangeMessage(mPendingSwitchOn));
    }

    void onBranchSettingDismissed(DialogInterface dialog) {
        mDialog = null;
    }
}
