package com.miui.home.library.view.viewpager;

/** The pages of the library's ViewPager (androidx's PagerAdapter). */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
