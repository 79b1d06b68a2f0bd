/*
 * Exposes the all-apps list to the branch composite search, which can trigger a recycler view
 * refresh, read the adapter items and get resources. adapterItems hands out the list's own
 * mAdapterItems ArrayList itself, so anything done to it through this callback acts on the rows
 * the list shows.
 */
package com.miui.home.launcher.allapps;

import android.content.res.Resources;

import com.mi.globallauncher.BranchAppListDataManager;

import java.util.ArrayList;

class BaseAlphabeticalAppsListSearchCallBack implements BranchAppListDataManager.IBranchCompositeSearchCallBack {
    final BaseAlphabeticalAppsList list;

    BaseAlphabeticalAppsListSearchCallBack(BaseAlphabeticalAppsList baseAlphabeticalAppsList) {
        this.list = baseAlphabeticalAppsList;
    }

    @Override // com.mi.globallauncher.BranchAppListDataManager.IBranchCompositeSearchCallBack
    public void refreshBaseRecyclerView() {
        this.list.refreshRecyclerView();
    }

    @Override // com.mi.globallauncher.BranchAppListDataManager.IBranchCompositeSearchCallBack
    public ArrayList<BaseAlphabeticalAppsList.AdapterItem> adapterItems() {
        return this.list.mAdapterItems;
    }

    @Override // com.mi.globallauncher.BranchAppListDataManager.IBranchCompositeSearchCallBack
    public Resources getResources() {
        // Resources come from the object returned by BaseAlphabeticalAppsList._access$000 for the
        // held list.
        return BaseAlphabeticalAppsList._access$000(this.list).getResources();
    }
}
