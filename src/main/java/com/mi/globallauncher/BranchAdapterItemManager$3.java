/*
 * Diff checks treat this adapter item as the same row whenever the view types match, but always
 * report its contents as changed, so it is rebound on each update.
 */
package com.mi.globallauncher;

import com.miui.home.launcher.allapps.BaseAlphabeticalAppsList;

class BranchAdapterItemManager$3 extends BaseAlphabeticalAppsList.AdapterItem {
    @Override
    public boolean areItemsTheSame(BaseAlphabeticalAppsList.AdapterItem adapterItem) {
        return viewType == adapterItem.viewType;
    }

    @Override
    public boolean areContentsTheSame(BaseAlphabeticalAppsList.AdapterItem adapterItem) {
        return false;
    }
}
