/*
 * Click listener bound to one adapter, one icon view holder and one app, all fixed at construction
 * so a later click acts on that exact row. On click, it passes the holder, the app and the clicked
 * view to the adapter's _lambda$onBindViewHolder$1$AppCategorySelectAdapter method.
 */
package com.miui.home.launcher.allapps.category;

import android.view.View;

import com.miui.home.launcher.AppInfo;

public final class _$$Lambda$AppCategorySelectAdapter$cQU2JFoletsvvrgenri9S2QoPEc implements View.OnClickListener {
    private final AppCategorySelectAdapter adapter;
    private final AppCategorySelectAdapter.IconViewHolder holder;
    private final AppInfo info;

    public _$$Lambda$AppCategorySelectAdapter$cQU2JFoletsvvrgenri9S2QoPEc(AppCategorySelectAdapter appCategorySelectAdapter, AppCategorySelectAdapter.IconViewHolder iconViewHolder, AppInfo appInfo) {
        this.adapter = appCategorySelectAdapter;
        this.holder = iconViewHolder;
        this.info = appInfo;
    }

    public final void onClick(View view) {
        this.adapter._lambda$onBindViewHolder$1$AppCategorySelectAdapter(this.holder, this.info, view);
    }
}
