/*
 * View click listener that keeps one AppCategorySelectFragment and, on each click, hands the
 * clicked view to that fragment's _lambda$onViewCreated$2$AppCategorySelectFragment method.
 */
package com.miui.home.launcher.allapps.category;

import android.view.View;

public final class _$$Lambda$AppCategorySelectFragment$xmTXLQQ9p10wtO05TJcXsUAQSnk implements View.OnClickListener {
    private final AppCategorySelectFragment fragment;

    public _$$Lambda$AppCategorySelectFragment$xmTXLQQ9p10wtO05TJcXsUAQSnk(AppCategorySelectFragment appCategorySelectFragment) {
        this.fragment = appCategorySelectFragment;
    }

    public final void onClick(View view) {
        this.fragment._lambda$onViewCreated$2$AppCategorySelectFragment(view);
    }
}
