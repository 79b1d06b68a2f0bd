/*
 * Click listener that holds one QuickSearchGuideViewHolder and forwards every click, with the
 * clicked view, to that holder's
 * lambda$updateView$1$SearchResultMaskAdapter$QuickSearchGuideViewHolder method.
 */
package com.mi.globallauncher.search;

import android.view.View;

public final class _$$Lambda$SearchResultMaskAdapter$QuickSearchGuideViewHolder$ayl__eG2t3Am6JD9dNInC417ZUI implements View.OnClickListener {
    /**
     * Target holder, fixed at construction.
     */
    private final SearchResultMaskAdapter.QuickSearchGuideViewHolder f$0;

    public _$$Lambda$SearchResultMaskAdapter$QuickSearchGuideViewHolder$ayl__eG2t3Am6JD9dNInC417ZUI(SearchResultMaskAdapter.QuickSearchGuideViewHolder quickSearchGuideViewHolder) {
        this.f$0 = quickSearchGuideViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.lambda$updateView$1$SearchResultMaskAdapter$QuickSearchGuideViewHolder(view);
    }
}
