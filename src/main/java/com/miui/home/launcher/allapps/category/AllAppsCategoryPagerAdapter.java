/*
 * Serves the pager one CategoryAppListFragment per category, kept in a map by category id so a
 * page's fragment survives reorders. The adds and removals made during instantiateItem and
 * destroyItem are gathered into one fragment transaction, which finishUpdate commits at once.
 * After setCategoryList, getItemPosition moves each fragment to its category's new index or marks
 * it gone, and destroyItem drops only fragments whose category left the list.
 */
package com.miui.home.launcher.allapps.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miui.home.launcher.allapps.category.fragment.CategoryAppListFragment;
import com.miui.home.library.view.viewpager.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The drawer's pages, one category page (a fragment) per category, in the list's order.
 */
public class AllAppsCategoryPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final ArrayList<CategoryInfo> mCategoryList = new ArrayList<>();
    /**
     * Keyed by category id, not position; it holds only fragments made so far, so lookups can
     * return null.
     */
    private final HashMap<Integer, CategoryAppListFragment> mFragments = new HashMap<>();
    /**
     * The open transaction of the current update pass; null between passes.
     */
    private FragmentTransaction mTransaction;

    public AllAppsCategoryPagerAdapter(FragmentManager fragmentManager, int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public ArrayList<CategoryInfo> getCategoryList() {
        return mCategoryList;
    }

    public void setCategoryList(ArrayList<CategoryInfo> categoryList) {
        mCategoryList.clear();
        // Copies the entries, so later changes to the caller's list do not reach the pager until
        // it is set again.
        mCategoryList.addAll(categoryList);
        notifyDataSetChanged();
    }

    /** The page of the category; -1 when none shows it. */
    public int getPageIndex(int categoryId) {
        for (int i = 0; i < mCategoryList.size(); i++) {
            if (mCategoryList.get(i).getCategoryId() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    public ICategoryView getCategoryViewByCategoryId(int categoryId) {
        return mFragments.get(categoryId);
    }

    public ICategoryView getCategoryViewByIndex(int index) {
        if (index < 0 || index >= mCategoryList.size()) {
            return null;
        }
        return mFragments.get(mCategoryList.get(index).getCategoryId());
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategoryList.get(position).getCategoryName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CategoryInfo info = mCategoryList.get(position);
        CategoryAppListFragment fragment = mFragments.get(info.getCategoryId());
        if (fragment == null) {
            fragment = CategoryAppListFragment.newInstance(info);
            mFragments.put(info.getCategoryId(), fragment);
            if (mTransaction == null) {
                mTransaction = mFragmentManager.beginTransaction();
            }
            // Tagged "category:" plus the id; the fragment becomes the page object that
            // isViewFromObject matches to its view.
            mTransaction.add(mContainerId, fragment, "category:" + info.getCategoryId());
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        CategoryAppListFragment fragment = (CategoryAppListFragment) object;
        // A fragment whose category is still listed is kept, so paging away and back reuses it.
        if (getPageIndex(fragment.getCategoryId()) >= 0) {
            return;
        }
        mFragments.remove(fragment.getCategoryId());
        if (mTransaction == null) {
            mTransaction = mFragmentManager.beginTransaction();
        }
        mTransaction.remove(fragment);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mTransaction != null) {
            // Runs synchronously, so the fragments are added or removed before this pass returns.
            mTransaction.commitNowAllowingStateLoss();
            mTransaction = null;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = getPageIndex(((CategoryAppListFragment) object).getCategoryId());
        // Example: a category moved from page 3 to page 1 returns 1; one no longer listed returns
        // POSITION_NONE, which leads the pager to destroy it.
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}
