/*
 * Lets DiffUtil compare selection-list rows by delegating both checks to the old item's own rules.
 * As a result, app, section and empty-search rows are each judged by the methods of the old row.
 */
package com.miui.home.launcher.allapps.category;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

class AppCategorySelectAdapterListItemCallback
        extends DiffUtil.ItemCallback<AdapterItem> {
    final AppCategorySelectAdapterList adapterList;

    AppCategorySelectAdapterListItemCallback(AppCategorySelectAdapterList adapterList) {
        this.adapterList = adapterList;
    }

    @Override
    public boolean areItemsTheSame(@NonNull AdapterItem oldItem,
                                   @NonNull AdapterItem newItem) {
        return oldItem.areItemsTheSame(newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull AdapterItem oldItem,
                                      @NonNull AdapterItem newItem) {
        return oldItem.areContentsTheSame(newItem);
    }
}
