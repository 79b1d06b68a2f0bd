/*
 * A single eager instance holds at most one privacy dialog and the drag-icon guide view. The
 * dialog's agree, cancel and Home-key handlers come back into the package-private methods here,
 * and each of them ends in dismissPrivacyDialog. A back press closes the dialog first, then the
 * guide, and is reported as consumed.
 */
package com.mi.globallauncher.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mi.globallauncher.R;
import com.mi.globallauncher.branchInterface.IBranchGuildController;
import com.mi.globallauncher.messages.BranchSwitchChangeMessage;
import com.mi.globallauncher.util.CommercialAsyncTaskExecutorHelper;
import com.mi.globallauncher.view.GeneralDialog;

/**
 * The drawer's guides: the privacy dialog of the search guide, which turns Branch search on when
 * agreed, and the drag-icon guide shown over the drawer.
 */
class BranchGuildController implements IBranchGuildController {
    private static final BranchGuildController sInstance = new BranchGuildController();
    private GeneralDialog mPrivacyDialog;
    private View mDragIconGuideView;

    static BranchGuildController getInstance() {
        return sInstance;
    }

    /** Asks the user to agree to the search privacy terms before Branch search opens; asked once. */
    @Override
    public void showSearchGuidePrivacyDialog(Activity activity) {
        // The guide show time is stamped each time the dialog is requested, before the dialog is
        // built.
        BranchInterface.getCommercialPref().setBranchSearchGuideShowTime(System.currentTimeMillis());
        mPrivacyDialog = new GeneralDialog.Builder(activity)
                .setTitle(R.string.guide_privacy_dialog_title)
                .setContentText(R.string.branch_search_guide_privacy)
                .setNegativeButton(R.string.btn_cancel, new BranchGuildControllerCancelClickListener(this))
                .setPositiveButton(R.string.btn_agree, new BranchGuildControllerAgreeClickListener(this))
                .create();
        // The Home key only dismisses the dialog, as cancel does, and leaves Branch search off.
        mPrivacyDialog.addNaviCallbackListener(new BranchGuildControllerHomeKeyCallback(this));
        mPrivacyDialog.show();
    }

    public boolean isPrivacyDialogShowing() {
        return mPrivacyDialog != null && mPrivacyDialog.isShowing();
    }

    /**
     * Agreeing turns the switch on, records that Branch has been opened, and posts the switch
     * change for listeners before closing the dialog.
     */
    void onSearchGuidePrivacyAgreeClicked(View v) {
        BranchInterface.branchSearchIns().setBranchInitSwitchOn(true, false);
        BranchInterface.getCommercialPref().setBranchHasBeenOpened(true);
        CommercialAsyncTaskExecutorHelper.getEventBus().post(new BranchSwitchChangeMessage(true));
        dismissPrivacyDialog();
    }

    void onSearchGuidePrivacyCancelClicked(View v) {
        dismissPrivacyDialog();
    }

    void onSearchGuidePrivacyHomeKeyPressed() {
        dismissPrivacyDialog();
    }

    /**
     * Clearing the field makes isPrivacyDialogShowing false and makes any later dismiss do
     * nothing.
     */
    private void dismissPrivacyDialog() {
        if (mPrivacyDialog != null) {
            if (mPrivacyDialog.isShowing()) {
                mPrivacyDialog.dismiss();
            }
            mPrivacyDialog = null;
        }
    }

    @Override
    public boolean controlOnBackPressed(boolean appsViewVisible) {
        // The dialog takes priority over the guide, so one back press closes only the dialog.
        if (isPrivacyDialogShowing()) {
            dismissPrivacyDialog();
            return true;
        }
        // The guide takes the back press only while the apps view is visible.
        if (appsViewVisible && mDragIconGuideView != null) {
            hideDragIconGuideViewIfNeeded();
            return true;
        }
        return false;
    }

    @Override
    public void hideDragIconGuideViewIfNeeded() {
        if (mDragIconGuideView != null) {
            // The view is removed only when its parent is a ViewGroup, and the reference is
            // cleared either way.
            if (mDragIconGuideView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mDragIconGuideView.getParent()).removeView(mDragIconGuideView);
            }
            mDragIconGuideView = null;
        }
    }

    /** Once the search guide is done, a drag-icon guide still showing is hidden and counts as seen. */
    @Override
    public void handleDragAndHideAppsGuideViewAfterGuide() {
        // The seen flag is written only when a guide was actually showing.
        if (mDragIconGuideView != null) {
            hideDragIconGuideViewIfNeeded();
            CommercialPreferenceUtils.getInstance().setDragIconToHomeGuideShow();
        }
    }
}
