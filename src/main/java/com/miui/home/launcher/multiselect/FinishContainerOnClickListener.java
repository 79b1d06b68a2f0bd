/*
 * Shared stateless click listener, reached only through INSTANCE because the constructor is
 * private, that passes each clicked view to FinishContainer.onFinishInflateClick.
 */
package com.miui.home.launcher.multiselect;

import android.view.View;

public final class FinishContainerOnClickListener implements View.OnClickListener {
    public static final FinishContainerOnClickListener INSTANCE = new FinishContainerOnClickListener();

    private FinishContainerOnClickListener() {

    }

    @Override
    public final void onClick(View v) {
        FinishContainer.onFinishInflateClick(v);
    }
}
