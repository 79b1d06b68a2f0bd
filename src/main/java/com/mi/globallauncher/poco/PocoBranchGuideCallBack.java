package com.mi.globallauncher.poco;

/**
 * Told what the user does with the search guide dialog.
 */
public interface PocoBranchGuideCallBack {
    void onDialogShow();

    void onDialogDismiss();

    void onCloseBtnClicked();

    void onAgreeBtnClicked();
}
