package com.mi.globallauncher.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mi.globallauncher.manager.BranchInterface;

import io.branch.search.ui.BranchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The mask over the drawer while its search is empty: the permission guide, the quick-search guide
 * and the zero-state shortcuts.
 */
public class SearchResultMaskView extends FrameLayout {
    private final SearchResultMaskAdapter mAdapter;
    private final ListView mList;

    public SearchResultMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new SearchResultMaskAdapter(context);
        mList = new ListView(context);
        mList.setAdapter(mAdapter);
        addView(mList);
    }

    /** The quick-search guide shows after the first search until the user closes it. */
    public static boolean shouldShowQuickSearchGuide() {
        return BranchInterface.getCommercialPref().containKey("enter_search_time")
                && !BranchInterface.getCommercialPref().containKey("quick_search_guide_show_time");
    }

    public SearchResultMaskAdapter getAdapter() {
        return mAdapter;
    }

    /** Shows the guides that are due and the zero-state shortcuts. */
    public void updateContent(List<BranchEntity> shortcuts, boolean lightBackground) {
        List<SearchResultMaskAdapter.Item> items = new ArrayList<>();
        if (!BranchInterface.getCommercialPref().isUniSearchPermissionButtonClicked()) {
            items.add(new SearchResultMaskAdapter.Item(SearchResultMaskAdapter.TYPE_PERMISSION_GUIDE, null));
        }
        if (shouldShowQuickSearchGuide()) {
            items.add(new SearchResultMaskAdapter.Item(SearchResultMaskAdapter.TYPE_QUICK_SEARCH_GUIDE, null));
        }
        for (BranchEntity entity : shortcuts) {
            items.add(new SearchResultMaskAdapter.Item(SearchResultMaskAdapter.TYPE_ZERO_STATE_SHORTCUT, entity));
        }
        mAdapter.setItems(items, lightBackground);
    }
}
