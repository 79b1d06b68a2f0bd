/*
 * The app drawer's view, inflated from layout; it adds nothing to BaseAllAppsContainerView's
 * behaviour.
 */
package com.miui.home.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;

/** The app drawer. */
public class AllAppsContainerView extends BaseAllAppsContainerView {
    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
