/*
 * Click listener that holds an AppCategorySelectSearchFragment in f$0 and forwards every click,
 * with the clicked view, to that fragment's onCategoryViewClick method, so the fragment handles
 * the selection itself.
 */
package com.miui.home.launcher.allapps.search;

import android.view.View;
import android.view.View.OnClickListener;

public final class _$$Lambda$AppCategorySelectSearchFragment$LxjaGUjUXpCQH8VjDpeSdKNIjME implements OnClickListener {
    private final AppCategorySelectSearchFragment f$0;

    public _$$Lambda$AppCategorySelectSearchFragment$LxjaGUjUXpCQH8VjDpeSdKNIjME(AppCategorySelectSearchFragment appCategorySelectSearchFragment) {
        this.f$0 = appCategorySelectSearchFragment;
    }

    public final void onClick(View view) {
        this.f$0.onCategoryViewClick(view);
    }
}
