/*
 * Base fragment for one category page of the apps drawer list. newInstance picks a subclass from
 * the category id and stores that id under "category" in the arguments, so it must run (or the
 * same argument must be set) before onCreate. onCreate reads the id back, turns on the edit entry
 * for positive ids and installs the subclass's filter from getItemInfoMatcher. Clicks on the edit
 * entry open the category editor; other clicks take the inherited path and are tracked under
 * "category". Scrolling decisions and scroll-to-top go through the shared mRecyclerView and
 * mLauncher.
 */
package com.miui.home.launcher.allapps.category.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.allapps.AlphabeticalAppsList;
import com.miui.home.launcher.allapps.category.CategoryInfo;
import com.miui.home.launcher.allapps.category.ICategoryView;
import com.miui.home.launcher.util.ItemInfoMatcher;

import java.util.Collections;

public abstract class CategoryAppListFragment extends DrawerAppsListFragment implements ICategoryView {
    /**
     * Integer.MIN_VALUE marks an unset category; onCreate throws if the arguments still give this
     * value.
     */
    private int mCategoryId = Integer.MIN_VALUE;

    /**
     * Passes an empty collection to onAppsUpdated, so this update hands over no new app entries.
     */
    public void bindCategoryUpdate() {
        this.mAppsList.onAppsUpdated(1, Collections.emptyList());
    }

    public RecyclerView getActiveRecyclerView() {
        return this.mRecyclerView;
    }

    public AlphabeticalAppsList getAllAppsAlphabeticalAppsList() {
        return this.mAppsList;
    }

    public int getCategoryId() {
        return this.mCategoryId;
    }

    protected abstract ItemInfoMatcher getItemInfoMatcher(int i);

    public void onClick(View view) {
        // View type 64 is the edit entry of the category
        if (this.mAdapter.getItemViewType(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition()) == 64) {
            // Opens the editor for this fragment's own category id and switches the search hint,
            // skipping both the inherited click and the analytics call.
            this.mLauncher.getAppsView().getCategoryContainer().editCategory(this.mCategoryId);
            this.mLauncher.getAppsView().getSearchBarController().updateSearchHint(false);
            return;
        }
        super.onClick(view);
        AnalyticalDataCollector.trackAllAppsClick("category");
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mCategoryId = getArguments().getInt("category", Integer.MIN_VALUE);
        // Only positive ids get the edit entry; ids 0, -1 and -2, which newInstance maps to the
        // total, personal and work pages, get just the filter.
        if (this.mCategoryId != Integer.MIN_VALUE) {
            if (this.mCategoryId > 0) {
                this.mAppsList.setShowEdit(true);
            }
            this.mAppsList.updateItemFilter(getItemInfoMatcher(this.mCategoryId));
            return;
        }
        throw new RuntimeException("must set category info");
    }

    public void onScrollUpEnd() {
    }

    public void resetView() {
        if (this.mRecyclerView != null) {
            if (this.mRecyclerView.getCurrentScrollY() != 0) {
                this.mRecyclerView.scrollToTop();
            }
        }
    }

    public boolean shouldContainerScroll(MotionEvent motionEvent) {
        if (this.mRecyclerView == null) {
            return false;
        }
        // A touch over the scrollbar while its thumb offset is 0 or more stays with the list and
        // returns false; any other touch is left to the recycler view to decide.
        if (this.mRecyclerView.getScrollbar().getThumbOffsetY() < 0 || !this.mLauncher.getDragLayer().isEventOverView(this.mRecyclerView.getScrollbar(), motionEvent)) {
            return this.mRecyclerView.shouldContainerScroll(motionEvent, this.mLauncher.getDragLayer());
        }
        return false;
    }

    public static CategoryAppListFragment newInstance(CategoryInfo categoryInfo) {
        CategoryAppListFragment totalCategoryAppListFragment;
        // Id -1 gives a personal page, -2 a work page and 0 the total page; any other id, for
        // example 7, gives a custom page whose arguments carry 7.
        if (categoryInfo.getCategoryId() == -1) {
            totalCategoryAppListFragment = new PersonalCategoryAppListFragment();
        } else if (categoryInfo.getCategoryId() == -2) {
            totalCategoryAppListFragment = new WorkCategoryAppListFragment();
        } else if (categoryInfo.getCategoryId() == 0) {
            totalCategoryAppListFragment = new TotalCategoryAppListFragment();
        } else {
            totalCategoryAppListFragment = new CustomCategoryAppListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("category", categoryInfo.getCategoryId());
        totalCategoryAppListFragment.setArguments(bundle);
        return totalCategoryAppListFragment;
    }
}
