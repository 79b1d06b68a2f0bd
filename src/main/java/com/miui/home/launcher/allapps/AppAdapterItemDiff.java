/*
 * Gives an app row its identity and content checks for list diffing. Two rows are the same item
 * when view type, recommend flag and the app's component key all match; their content is unchanged
 * when label, drawable, icon height and disabled flag all match.
 */
package com.miui.home.launcher.allapps;

import android.text.TextUtils;

import java.util.Objects;

class AppAdapterItemDiff extends BaseAlphabeticalAppsList.AdapterItem {
    AppAdapterItemDiff() {
    }

    @Override // com.miui.home.launcher.allapps.BaseAlphabeticalAppsList.AdapterItem
    public boolean areContentsTheSame(BaseAlphabeticalAppsList.AdapterItem other) {
        return TextUtils.equals(this.appLabel, other.appLabel) && Objects.equals(this.appDrawable, other.appDrawable) && this.iconHeight == other.iconHeight && this.isDisable == other.isDisable;
    }

    @Override // com.miui.home.launcher.allapps.BaseAlphabeticalAppsList.AdapterItem
    public boolean areItemsTheSame(BaseAlphabeticalAppsList.AdapterItem other) {
        // The component key is read from appInfo on both sides, so both items need a non-null
        // appInfo.
        return this.viewType == other.viewType && this.isRecommend == other.isRecommend && Objects.equals(this.appInfo.toComponentKey(), other.appInfo.toComponentKey());
    }
}
