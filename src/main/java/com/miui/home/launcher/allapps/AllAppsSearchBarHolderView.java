package com.miui.home.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.home.R;

/**
 * Holds the drawer's search bar at the drawer's bottom.
 */
public class AllAppsSearchBarHolderView extends FrameLayout {
    public AllAppsSearchBarHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height the drawer's lists keep clear of under them. */
    public static int getContainerHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.all_apps_search_bar_holder_height);
    }

    public void onScreenSizeChanged() {
        getLayoutParams().height = getContainerHeight(getContext());
        requestLayout();
    }

    /** How far the bar has moved with the drawer's opening (0: in place). */
    public float getSearchBarParallax() {
        return getTranslationY();
    }
}
