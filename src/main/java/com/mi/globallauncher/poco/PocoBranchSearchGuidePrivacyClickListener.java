/*
 * Shared stateless listener, reached through INSTANCE because of the private constructor, that
 * hands every clicked view to PocoBranchSearchGuide.handlePrivacyTextClick.
 */
package com.mi.globallauncher.poco;

import android.view.View;

/**
 * 搜索引导页视图点击监听器
 */
public final class PocoBranchSearchGuidePrivacyClickListener implements View.OnClickListener {

    public static final PocoBranchSearchGuidePrivacyClickListener INSTANCE = new PocoBranchSearchGuidePrivacyClickListener();

    private PocoBranchSearchGuidePrivacyClickListener() {}

    @Override
    public void onClick(View v) {
        PocoBranchSearchGuide.handlePrivacyTextClick(v);
    }
}
