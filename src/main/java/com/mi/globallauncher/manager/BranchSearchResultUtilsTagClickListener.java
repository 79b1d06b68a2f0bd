/*
 * Wraps another tag click listener so that each suggestion tag click goes through the static
 * BranchSearchResultUtils.handleAutoSuggestTagClick, which receives both the wrapped listener and
 * the tag text.
 */
package com.mi.globallauncher.manager;

import com.mi.globallauncher.view.ReversibleTagGroup.OnTagClickListener;

/**
 * 搜索建议标签点击监听器
 */
public final class BranchSearchResultUtilsTagClickListener implements OnTagClickListener {

    private final OnTagClickListener listener;

    public BranchSearchResultUtilsTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTagClick(String tag) {
        BranchSearchResultUtils.handleAutoSuggestTagClick(listener, tag);
    }
}
