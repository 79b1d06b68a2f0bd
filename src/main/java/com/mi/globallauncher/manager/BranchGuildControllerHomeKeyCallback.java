/*
 * Adapts the GeneralDialog callback so that a home key press reported by the dialog calls
 * onSearchGuidePrivacyHomeKeyPressed on the BranchGuildController fixed at construction.
 */
package com.mi.globallauncher.manager;

import com.mi.globallauncher.view.GeneralDialog;

/**
 * 搜索引导隐私弹窗Home键监听器
 */
public final class BranchGuildControllerHomeKeyCallback implements GeneralDialog.GeneralDialogCallBack {

    private final BranchGuildController controller;

    public BranchGuildControllerHomeKeyCallback(BranchGuildController controller) {
        this.controller = controller;
    }

    @Override
    public void onHomeKeyPressed() {
        controller.onSearchGuidePrivacyHomeKeyPressed();
    }
}
