/*
 * Shows the store-backed list filtered by the search's keys, and passes each Branch result on to
 * the list model. A tapped tag is written into the search bar, whose text watcher then starts a
 * new search.
 */
package com.miui.home.launcher.allapps.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.allapps.SearchUiResultView;
import com.miui.home.launcher.allapps.category.fragment.AppsListFragment;
import com.miui.home.launcher.util.ComponentKey;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchResult;

import java.util.ArrayList;

/**
 * The drawer's search results: the matching apps, then the Branch rows; a tapped suggestion
 * becomes the query.
 */
public class AppListSearchFragment extends AppsListFragment implements SearchUiResultView {
    private AllAppsSearchBarController mSearchBarController;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setText fires the controller's afterTextChanged, so the tag is searched like typed text.
        mAdapter.setTagClickListener(tag -> {
            if (mSearchBarController != null && mSearchBarController.getInput() != null) {
                mSearchBarController.getInput().setText(tag);
            }
        });
        mAppsList.setOrderedFilter(new ArrayList<>());
    }

    public void setSearchBarController(AllAppsSearchBarController controller) {
        // The scroll listener is added only for the first controller. A later controller replaces
        // the field, but the listener it gets stays the first one's.
        if (mSearchBarController == null) {
            mRecyclerView.addOnScrollListener(controller.getOnScrollListener());
        }
        mSearchBarController = controller;
    }

    @Override
    public void setSearchResult(String query, ArrayList<ComponentKey> apps) {
        // The query is set before the filter that shows the keys.
        mAppsList.setSearchQuery(query);
        // Null becomes an empty list, so resetView's (null, null) clears the shown apps.
        mAppsList.setOrderedFilter(apps != null ? apps : new ArrayList<>());
    }

    public void onBranchSearchResult(BranchSearchResult result) {
        mAppsList.onBranchSearchResult(result);
    }

    public void onBranchLocalSearchResult(BranchLocalSearchResult result) {
        mAppsList.onBranchLocalSearchResult(result);
    }

    public void onAutoSuggestResult(BranchAutoSuggestResult result) {
        mAppsList.onAutoSuggestResult(result);
    }

    public void resetView() {
        setSearchResult(null, null);
    }

    @Override
    public RecyclerView getActiveRecyclerView() {
        return mRecyclerView;
    }
}
