/*
 * Tab strip for category pages that turns the base navigator's adjust mode on only when all tabs
 * fit across the screen. It decides this when an adapter is set and again whenever that adapter
 * reports a change. Each time, it measures a fresh title view per page and reports the tab height
 * to the container passed to setContainer.
 */
package com.miui.home.launcher.allapps.category;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.common.Utilities;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CategoryNavigator extends CommonNavigator {
    private AllAppsCategoryListContainer mContainer;

    /**
     * Re-runs the fit check when the adapter's data changes; invalidation is ignored.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateAdjustMode(getAdapter());
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CategoryNavigator(Context context) {
        super(context);
    }

    /**
     * Example: with a 1080 px screen, 52 dp is 156 px at density 3, so zero padding leaves 924 px;
     * three 200 px titles total 600 px, which turns adjust mode on. A single title, or no title
     * that is a View, leaves it off.
     */
    private void updateAdjustMode(CommonNavigatorAdapter adapter) {
        if (adapter == null) {
            return;
        }

        int screenWidth = DeviceConfig.getScreenWidth();
        int margin = Utilities.dp2px(52);

        int totalTextWidth = 0;
        int textCount = 0;
        int count = adapter.getCount();
        // need measure pagerTitle for custom view adjust mode
        SparseArray<IPagerTitleView> pagerTitleSparseArray = new SparseArray<>();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                View titleRootView = (View) titleView;
                titleRootView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                totalTextWidth += titleRootView.getMeasuredWidth();
                textCount++;
                pagerTitleSparseArray.put(i, titleView);

                // mContainer is dereferenced here, so setContainer must come before any adapter
                // with views arrives; each measured title overwrites the height, so the last one
                // wins.
                mContainer.setTabHeight(titleRootView.getMeasuredHeight());
            }
        }
        boolean adjustMode = totalTextWidth > 0 && textCount > 1 && totalTextWidth < (screenWidth - margin - getLeftPadding() - getRightPadding());

        setAdjustMode(adjustMode);
    }

    @Override
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(mObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // Runs before super.setAdapter so the mode is settled before the base class takes the
        // adapter.
        updateAdjustMode(adapter);
        super.setAdapter(adapter);
    }

    public void setContainer(AllAppsCategoryListContainer container) {
        this.mContainer = container;
    }
}
