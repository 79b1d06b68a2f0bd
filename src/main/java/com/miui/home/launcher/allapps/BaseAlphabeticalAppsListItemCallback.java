/*
 * Adapts adapter items to a RecyclerView DiffUtil.ItemCallback by forwarding both checks to the
 * old item's own areItemsTheSame and areContentsTheSame. Each AdapterItem subclass therefore
 * decides how it is compared, and the rule of the old item is the one applied.
 */
package com.miui.home.launcher.allapps;

import androidx.recyclerview.widget.DiffUtil;

class BaseAlphabeticalAppsListItemCallback extends DiffUtil.ItemCallback<BaseAlphabeticalAppsList.AdapterItem> {
    final BaseAlphabeticalAppsList list;

    BaseAlphabeticalAppsListItemCallback(BaseAlphabeticalAppsList baseAlphabeticalAppsList) {
        this.list = baseAlphabeticalAppsList;
    }

    @Override
    public boolean areItemsTheSame(BaseAlphabeticalAppsList.AdapterItem oldItem, BaseAlphabeticalAppsList.AdapterItem newItem) {
        return oldItem.areItemsTheSame(newItem);
    }

    @Override
    public boolean areContentsTheSame(BaseAlphabeticalAppsList.AdapterItem oldItem, BaseAlphabeticalAppsList.AdapterItem newItem) {
        return oldItem.areContentsTheSame(newItem);
    }
}
