/*
 * Holds one guide view click listener and sends each view click to
 * PocoBranchSearchGuide.handleGuideViewClick, passing both that listener and the clicked view.
 */
package com.mi.globallauncher.poco;

import android.view.View;

/**
 * 搜索引导页视图点击监听器
 */
public final class PocoBranchSearchGuideViewClickListener implements View.OnClickListener {

    private final PocoBranchSearchGuide.BranchGuideViewClickListener listener;

    public PocoBranchSearchGuideViewClickListener(PocoBranchSearchGuide.BranchGuideViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        PocoBranchSearchGuide.handleGuideViewClick(listener, v);
    }
}
