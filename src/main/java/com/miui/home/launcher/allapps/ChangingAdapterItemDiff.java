/*
 * Diff rule for rows that must be redrawn on every update: a row matches any row of the same view
 * type, but contents never compare equal, so DiffUtil reports a change each time.
 */
package com.miui.home.launcher.allapps;

class ChangingAdapterItemDiff extends BaseAlphabeticalAppsList.AdapterItem {
    ChangingAdapterItemDiff() {
    }

    @Override // com.miui.home.launcher.allapps.BaseAlphabeticalAppsList.AdapterItem
    public boolean areContentsTheSame(BaseAlphabeticalAppsList.AdapterItem adapterItem) {
        return false;
    }

    @Override // com.miui.home.launcher.allapps.BaseAlphabeticalAppsList.AdapterItem
    public boolean areItemsTheSame(BaseAlphabeticalAppsList.AdapterItem adapterItem) {
        return this.viewType == adapterItem.viewType;
    }
}
