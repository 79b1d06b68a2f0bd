/*
 * Dialog button listener that forwards the dialog and the pressed button's which code to the
 * fragment's _lambda$onBackPressed$5$AppCategorySelectFragment method, keeping no state besides
 * that fragment.
 */
package com.miui.home.launcher.allapps.category;

import android.content.DialogInterface;

public final class _$$Lambda$AppCategorySelectFragment$h5Ne1ixRHC3ilLeZoazDc6RVg9w implements DialogInterface.OnClickListener {
    private final AppCategorySelectFragment fragment;

    public _$$Lambda$AppCategorySelectFragment$h5Ne1ixRHC3ilLeZoazDc6RVg9w(AppCategorySelectFragment appCategorySelectFragment) {
        this.fragment = appCategorySelectFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment._lambda$onBackPressed$5$AppCategorySelectFragment(dialogInterface, which);
    }
}
