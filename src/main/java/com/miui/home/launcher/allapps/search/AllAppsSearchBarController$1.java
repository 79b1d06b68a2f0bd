/*
 * Scroll listener that hides the search bar controller's keyboard each time the attached
 * RecyclerView changes scroll state, including when scrolling stops.
 */
package com.miui.home.launcher.allapps.search;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

class AllAppsSearchBarController$1 extends OnScrollListener {
    final AllAppsSearchBarController controller;

    AllAppsSearchBarController$1(AllAppsSearchBarController controller) {
        this.controller = controller;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.controller.hideKeyboard();
    }
}
