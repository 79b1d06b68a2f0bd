/*
 * Focus listener that keeps one AllAppsCategoryListContainer and forwards every focus change, with
 * the view and its new focus state, to that container's
 * _lambda$onFinishInflate$0$AllAppsCategoryListContainer method.
 */
package com.miui.home.launcher.allapps.category;

import android.view.View;

public final class _$$Lambda$AllAppsCategoryListContainer$DutaGjhjLIKiEGRvtRlUVfA3R50 implements View.OnFocusChangeListener {
    private final AllAppsCategoryListContainer container;

    public _$$Lambda$AllAppsCategoryListContainer$DutaGjhjLIKiEGRvtRlUVfA3R50(AllAppsCategoryListContainer allAppsCategoryListContainer) {
        this.container = allAppsCategoryListContainer;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        this.container._lambda$onFinishInflate$0$AllAppsCategoryListContainer(view, hasFocus);
    }
}
