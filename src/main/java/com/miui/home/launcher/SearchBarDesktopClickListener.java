/*
 * Click listener that passes each clicked view to _lambda$onFinishInflate$0$SearchBarDesktopLayout
 * on the stored SearchBarDesktopLayout.
 */
package com.miui.home.launcher;

import android.view.View;

public final class SearchBarDesktopClickListener implements View.OnClickListener {
    private final SearchBarDesktopLayout f$0;

    public SearchBarDesktopClickListener(SearchBarDesktopLayout searchBarDesktopLayout) {
        this.f$0 = searchBarDesktopLayout;
    }

    public final void onClick(View view) {
        this.f$0._lambda$onFinishInflate$0$SearchBarDesktopLayout(view);
    }
}
