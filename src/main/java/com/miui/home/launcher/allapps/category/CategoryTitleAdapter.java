/*
 * Supplies the tab titles and the underline indicator for a category ViewPager, taking the page
 * count and titles from the pager's own adapter. Changes in that pager adapter are relayed as this
 * adapter's change notice, which observers registered here, such as CategoryNavigator's, use to
 * re-measure. Title views are built anew on every call and colored from the current all-apps color
 * mode and background alpha.
 */
package com.miui.home.launcher.allapps.category;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.library.view.viewpager.PagerAdapter;
import com.miui.home.library.view.viewpager.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CategoryTitleAdapter extends CommonNavigatorAdapter {
    private Context mContext;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    /**
     * The pager must already have an adapter; otherwise a RuntimeException is thrown and no
     * observer is registered.
     */
    CategoryTitleAdapter(Context context, ViewPager viewPager) {
        mContext = context;
        mViewPager = viewPager;
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        } else {
            throw new RuntimeException("pager adapter is null");
        }
    }

    /**
     * Colors are read when a view is built, so a later change of color mode or alpha shows only on
     * views created afterwards.
     */
    private void setupIndicator(LinePagerIndicator indicator) {
        indicator.setColors(DeviceConfig.getAllAppsColorMode().getCategoryIndicatorColor(mContext, DeviceConfig.getAllAppsBackgroundAlpha()));
    }

    private void setupTitleView(SimplePagerTitleView titleView) {
        titleView.setNormalColor(DeviceConfig.getAllAppsColorMode().getCategoryTitleNormalColor(mContext, DeviceConfig.getAllAppsBackgroundAlpha()));
        // The selected title uses the indicator color, so the active tab matches its underline.
        titleView.setSelectedColor(DeviceConfig.getAllAppsColorMode().getCategoryIndicatorColor(mContext, DeviceConfig.getAllAppsBackgroundAlpha()));
    }

    @Override
    public int getCount() {
        return mPagerAdapter.getCount();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setRoundRadius(Utilities.dp2px(2));
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // MODE_MATCH_EDGE sizes the line to the title width, inset by the 12 dp x offset on each
        // side, with 2 dp rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        indicator.setXOffset(Utilities.dp2px(12));
        // The vertical offset, like the title text size below, comes from one of two dimension
        // resources, chosen by whether the device is a fold device.
        indicator.setYOffset(context.getResources().getDimension(DeviceConfig.isFoldDevice() ? 2131165590 : 2131165806));
        setupIndicator(indicator);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // Caps the title width at 15 ems; the navigator measures views built by this same method,
        // so the cap also limits its fit check.
        simplePagerTitleView.setMaxEms(15);
        setupTitleView(simplePagerTitleView);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(DeviceConfig.isFoldDevice() ? 2131165588 : 2131165274));
        simplePagerTitleView.setText(mPagerAdapter.getPageTitle(index));
        // The lambda captures index, so each tab switches the pager to its own page.
        simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));

        return simplePagerTitleView;
    }

    public void _lambda$getTitleView$0$CategoryTitleAdapter(int index, View view) {
        mViewPager.setCurrentItem(index);
    }
}
