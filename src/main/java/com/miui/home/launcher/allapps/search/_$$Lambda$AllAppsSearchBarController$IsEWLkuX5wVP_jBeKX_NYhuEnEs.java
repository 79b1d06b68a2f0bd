/*
 * Click listener that holds the AllAppsSearchBarController passed to its constructor in f$0 and
 * forwards each click, with its view, to that controller's onInitializeClick.
 */
package com.miui.home.launcher.allapps.search;

import android.view.View;
import android.view.View.OnClickListener;

public final class _$$Lambda$AllAppsSearchBarController$IsEWLkuX5wVP_jBeKX_NYhuEnEs implements OnClickListener {
    private final AllAppsSearchBarController f$0;

    public _$$Lambda$AllAppsSearchBarController$IsEWLkuX5wVP_jBeKX_NYhuEnEs(AllAppsSearchBarController allAppsSearchBarController) {
        this.f$0 = allAppsSearchBarController;
    }

    public final void onClick(View view) {
        this.f$0.onInitializeClick(view);
    }
}
