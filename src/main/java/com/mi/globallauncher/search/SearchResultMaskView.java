/*
 * Builds the empty-search mask as a vertical stack: a grid of often used app icons above a list
 * backed by SearchResultMaskAdapter. updateSearchMaskViewContent decides which rows the list gets
 * and whether the grid is filled, while setFrequentUsedAppList supplies the apps. Both calls
 * rebuild the grid, so they can come in any order. When the adapter reports the quick-search guide
 * closed, the view tells its guide listener first and then its hints listener.
 */
package com.mi.globallauncher.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.globallauncher.local.FrequentUsedAppClickListener;
import com.mi.globallauncher.local.FrequentUsedAppInfo;
import com.mi.globallauncher.manager.BranchInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mask over the drawer while its search is empty: the often used apps and the quick-search
 * guide.
 */
public class SearchResultMaskView extends LinearLayout {
    public interface SearchMaskHintsListener {
        void onHintsClosed(Void v);
    }

    public interface QuickSearchGuideListener {
        void onGuideShow();

        void onGuideClose();
    }

    private final SearchResultMaskAdapter mAdapter;
    private final GridLayout mFrequentApps;
    /**
     * Starts empty, so bindFrequentApps can run before any list is supplied.
     */
    private List<FrequentUsedAppInfo> mFrequentUsedApps = Collections.emptyList();
    private FrequentUsedAppClickListener mFrequentUsedAppClickListener;
    private SearchMaskHintsListener mHintsListener;
    private QuickSearchGuideListener mQuickSearchGuideListener;
    /**
     * Stays false until updateSearchMaskViewContent passes true, so the grid stays empty until
     * then even if apps were already set.
     */
    private boolean mShowRecommendApps;

    public SearchResultMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFrequentApps = new GridLayout(context);
        addView(mFrequentApps);
        mAdapter = new SearchResultMaskAdapter(context);
        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        addView(list);
        // Only the quick-search close is forwarded; the permission callbacks have empty bodies
        // here.
        mAdapter.setListener(new SearchResultMaskAdapter.MaskListener() {
            @Override
            public void onCloseButtonClick(boolean permissionButtonClicked) {
            }

            @Override
            public void onPermissionShow() {
            }

            @Override
            public void onPermissionButtonClick(boolean permissionButtonClicked) {
            }

            @Override
            public void onQuickSearchGuideClosed() {
                if (mQuickSearchGuideListener != null) {
                    mQuickSearchGuideListener.onGuideClose();
                }
                if (mHintsListener != null) {
                    // The hints listener gets null, the only value its Void parameter can hold.
                    mHintsListener.onHintsClosed(null);
                }
            }
        });
    }

    /** The quick-search guide shows after the first search until the user closes it. */
    public static boolean shouldShowQuickSearchGuide() {
        // Both checks look only at whether the keys exist, not at their times. setEnterSearchTime
        // writes enter_search_time, and closing the guide row writes quick_search_guide_show_time.
        return BranchInterface.getCommercialPref().containKey("enter_search_time")
                && !BranchInterface.getCommercialPref().containKey("quick_search_guide_show_time");
    }

    public void initialize(Activity activity, SearchMaskHintsListener listener, int mode) {
        mHintsListener = listener;
    }

    public void setQuickSearchGuideListener(QuickSearchGuideListener listener) {
        mQuickSearchGuideListener = listener;
    }

    /**
     * Shows the hints (the guides that are due) when showHint, and the often used apps when
     * showRecommendApps.
     */
    public void updateSearchMaskViewContent(boolean showHint, boolean lightBackground, boolean isTest, boolean showRecommendApps) {
        mShowRecommendApps = showRecommendApps;
        bindFrequentApps();
        List<SearchResultMaskAdapter.Item> items = new ArrayList<>();
        // The row is added and onGuideShow fires on every update where hints are allowed and the
        // guide is still due, so the listener can hear it more than once.
        if (showHint && shouldShowQuickSearchGuide()) {
            items.add(new SearchResultMaskAdapter.Item(SearchResultMaskAdapter.TYPE_QUICK_SEARCH_GUIDE, null));
            if (mQuickSearchGuideListener != null) {
                mQuickSearchGuideListener.onGuideShow();
            }
        }
        // Replaces all rows, so a guide that is no longer due disappears on this update.
        mAdapter.setItems(items, lightBackground);
    }

    public void setFrequentUsedAppList(List<FrequentUsedAppInfo> apps) {
        // Copies the list, so later changes by the caller do not alter the grid between rebuilds.
        mFrequentUsedApps = new ArrayList<>(apps);
        bindFrequentApps();
    }

    public void setFrequentUsedAppsColumn(int columns) {
        // Clamped to at least one column: 0 or -2 both become 1.
        mFrequentApps.setColumnCount(Math.max(1, columns));
    }

    public void setFrequentUsedAppClickListener(FrequentUsedAppClickListener listener) {
        mFrequentUsedAppClickListener = listener;
    }

    private void bindFrequentApps() {
        // Old icons are cleared first, so a rebuild never shows duplicates.
        mFrequentApps.removeAllViews();
        if (!mShowRecommendApps) {
            return;
        }
        for (FrequentUsedAppInfo app : mFrequentUsedApps) {
            TextView icon = new TextView(getContext());
            icon.setText(app.getTitle());
            icon.setGravity(Gravity.CENTER_HORIZONTAL);
            icon.setCompoundDrawablesWithIntrinsicBounds(null, app.getIcon(), null, null);
            // The item info rides in the view's tag, since the view is all the click listener
            // receives.
            icon.setTag(app.getItemInfo());
            icon.setOnClickListener(v -> {
                if (mFrequentUsedAppClickListener != null) {
                    mFrequentUsedAppClickListener.onAppClick(v);
                }
            });
            icon.setOnLongClickListener(v -> {
                if (mFrequentUsedAppClickListener != null) {
                    mFrequentUsedAppClickListener.onAppLongClick(v);
                }
                // Returns true even without a listener, so a long press never also fires the
                // normal click.
                return true;
            });
            mFrequentApps.addView(icon);
        }
    }
}
