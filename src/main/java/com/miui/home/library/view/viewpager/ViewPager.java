package com.miui.home.library.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The launcher library's page view: androidx's ViewPager, whose adapter is the library's
 * PagerAdapter.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PagerAdapter getAdapter() {
        return (PagerAdapter) super.getAdapter();
    }
}
