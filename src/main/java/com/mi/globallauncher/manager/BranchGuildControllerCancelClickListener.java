/*
 * Adapts View.OnClickListener so that each click calls onSearchGuidePrivacyCancelClicked on the
 * BranchGuildController given at construction, passing the clicked view.
 */
package com.mi.globallauncher.manager;

import android.view.View;

/**
 * 搜索引导隐私弹窗按钮点击监听器
 */
public final class BranchGuildControllerCancelClickListener implements View.OnClickListener {

    private final BranchGuildController controller;

    public BranchGuildControllerCancelClickListener(BranchGuildController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.onSearchGuidePrivacyCancelClicked(v);
    }
}
