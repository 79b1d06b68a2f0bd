package com.miui.home.launcher.allapps.search;

import com.miui.home.launcher.util.ComponentKey;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchResult;

import java.util.ArrayList;

/**
 * Runs the drawer's search for the text of its search bar.
 */
public class AllAppsSearchBarController {
    /** Where a search's results go. */
    public interface Callbacks {
        /** The apps that match the query, best first; empty when none does. */
        void onSearchResult(String query, ArrayList<ComponentKey> apps);

        void clearSearchResult();

        void onUniSearchResult(BranchSearchResult branchSearchResult);

        void onAutoSuggestResult(BranchAutoSuggestResult branchAutoSuggestResult);

        void onUniLocalSearchResult(BranchLocalSearchResult branchLocalSearchResult);

        void callEnterQuickSearchIfNeeded();
    }
}
