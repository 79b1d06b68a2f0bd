/*
 * Uses the base list as a search page whose filter holds only the keys the search passes in. Taps
 * go to the category editor that updateCategory fetches, so taps do nothing until it has run.
 */
package com.miui.home.launcher.allapps.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.allapps.SearchUiResultView;
import com.miui.home.launcher.allapps.category.AppCategorySelectFragment;
import com.miui.home.launcher.allapps.category.fragment.AppsListFragment;
import com.miui.home.launcher.util.ComponentKey;

import java.util.ArrayList;

/**
 * The drawer's search while a category is edited: a tapped app is added to the category, or taken
 * out of it.
 */
public class AppCategorySelectSearchFragment extends AppsListFragment implements SearchUiResultView {
    /**
     * Null until updateCategory runs.
     */
    private AppCategorySelectFragment mEditor;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.setOnClickListener(new _$$Lambda$AppCategorySelectSearchFragment$LxjaGUjUXpCQH8VjDpeSdKNIjME(this));
        // Starts with an empty filter, the same state resetView returns to.
        mAppsList.setOrderedFilter(new ArrayList<>());
    }

    /** Takes the category being edited. */
    public void updateCategory() {
        mEditor = mLauncher.getAppsView().getCategoryContainer().getCategoryEditor();
    }

    public void onCategoryViewClick(View view) {
        // Only views tagged with an AppInfo are toggled.
        if (mEditor != null && view.getTag() instanceof AppInfo) {
            mEditor.toggleApp((AppInfo) view.getTag());
        }
    }

    @Override
    public void setSearchResult(String query, ArrayList<ComponentKey> apps) {
        // A null list becomes an empty one, so resetView's (null, null) clears the results.
        mAppsList.setOrderedFilter(apps != null ? apps : new ArrayList<>());
    }

    public void resetView() {
        setSearchResult(null, null);
    }

    @Override
    public RecyclerView getActiveRecyclerView() {
        return mRecyclerView;
    }
}
