package com.miui.home.launcher.allapps.category.fragment;

import com.miui.home.launcher.util.ItemInfoMatcher;

/** The page of all the drawer's apps. */
public class TotalCategoryAppListFragment extends CategoryAppListFragment {
    @Override
    protected ItemInfoMatcher getItemInfoMatcher(int categoryId) {
        return info -> true;
    }
}
