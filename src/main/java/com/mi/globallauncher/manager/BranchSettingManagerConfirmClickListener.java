/*
 * Forwards each click to onBranchSettingConfirmClicked on the BranchSettingManager given at
 * construction, passing along the clicked view.
 */
package com.mi.globallauncher.manager;

import android.view.View;

/**
 * Branch设置变更弹窗按钮点击监听器
 */
public final class BranchSettingManagerConfirmClickListener implements View.OnClickListener {

    private final BranchSettingManager manager;

    public BranchSettingManagerConfirmClickListener(BranchSettingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.onBranchSettingConfirmClicked(v);
    }
}
