/*
 * Diff rule for rows identified only by view type: any two rows of the same type are the same item
 * and their contents always compare equal, so DiffUtil reports no change for them.
 */
package com.miui.home.launcher.allapps;

class ViewTypeAdapterItemDiff extends BaseAlphabeticalAppsList.AdapterItem {
    ViewTypeAdapterItemDiff() {
    }

    @Override // com.miui.home.launcher.allapps.BaseAlphabeticalAppsList.AdapterItem
    public boolean areContentsTheSame(BaseAlphabeticalAppsList.AdapterItem other) {
        return true;
    }

    @Override // com.miui.home.launcher.allapps.BaseAlphabeticalAppsList.AdapterItem
    public boolean areItemsTheSame(BaseAlphabeticalAppsList.AdapterItem other) {
        return this.viewType == other.viewType;
    }
}
