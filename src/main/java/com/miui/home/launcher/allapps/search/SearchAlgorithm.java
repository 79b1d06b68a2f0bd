/*
 * Contract for a cancellable search that reports a query's results through the search bar
 * controller's callbacks.
 */
package com.miui.home.launcher.allapps.search;

public interface SearchAlgorithm {
    void cancel(boolean interrupt);

    void doSearch(String query, AllAppsSearchBarController.Callbacks callbacks);
}
