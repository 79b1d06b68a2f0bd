/*
 * Feeds a ListView with the rows of the search mask, one view type per Item.type. setItems
 * replaces every row and the background mode, then redraws. getView inflates a layout by type only
 * for a fresh view, keeps a holder in the view's tag, and lets that holder bind the current
 * position. Holders reach the list, the listener and the context through the package-private
 * getters, and the quick-search holder removes its own row from mItems when it is closed.
 */
package com.mi.globallauncher.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mi.globallauncher.R;
import com.mi.globallauncher.manager.BranchInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the search mask: the permission guide, the quick-search guide and the zero-state
 * shortcut cards (BranchEntity).
 */
public class SearchResultMaskAdapter extends BaseAdapter {
    /**
     * These values double as view-type indexes for ListView recycling, so they must stay below
     * getViewTypeCount.
     */
    public static final int TYPE_PERMISSION_GUIDE = 0;
    public static final int TYPE_QUICK_SEARCH_GUIDE = 1;

    public interface MaskListener {
        void onCloseButtonClick(boolean permissionButtonClicked);

        void onPermissionShow();

        void onPermissionButtonClick(boolean permissionButtonClicked);

        void onQuickSearchGuideClosed();
    }

    /**
     * Pairs a view type with its row data; the quick-search guide row built by
     * SearchResultMaskView carries null data.
     */
    public static class Item {
        final int type;
        final Object data;

        public Item(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }

    private final Context mContext;
    private final List<Item> mItems = new ArrayList<>();
    private MaskListener mListener;
    private boolean mLightBackground;

    public SearchResultMaskAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given rows, so later changes to the caller's list do not reach the adapter until
     * setItems is called again.
     */
    public void setItems(List<Item> items, boolean lightBackground) {
        mItems.clear();
        mItems.addAll(items);
        mLightBackground = lightBackground;
        notifyDataSetChanged();
    }

    public void setListener(MaskListener listener) {
        mListener = listener;
    }

    List<Item> getItems() {
        return mItems;
    }

    MaskListener getListener() {
        return mListener;
    }

    boolean isLightBackground() {
        return mLightBackground;
    }

    Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A recycled view keeps the holder it was built with, which fits because ListView only
        // recycles within the same getItemViewType.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewHolder holder;
            if (type == TYPE_PERMISSION_GUIDE) {
                convertView = inflater.inflate(R.layout.search_mask_permission_guide, parent, false);
                holder = new PermissionGuideViewHolder(this, convertView);
            } else if (type == TYPE_QUICK_SEARCH_GUIDE) {
                convertView = inflater.inflate(R.layout.search_mask_quick_search_guide, parent, false);
                holder = new QuickSearchGuideViewHolder(convertView);
            } else {
                convertView = inflater.inflate(R.layout.search_mask_zero_state_item, parent, false);
                holder = new ZeroStateShortcutViewHolder(this, convertView);
            }
            convertView.setTag(holder);
        }
        ((ViewHolder) convertView.getTag()).updateView(position);
        return convertView;
    }

    /** The quick-search guide; its button closes it for good. */
    class QuickSearchGuideViewHolder extends ViewHolder {
        final View btnGotIt;
        int position;

        QuickSearchGuideViewHolder(View v) {
            btnGotIt = v.findViewById(R.id.btn_quick_search_got_it);
        }

        @Override
        void updateView(int position) {
            this.position = position;
            btnGotIt.setOnClickListener(new _$$Lambda$SearchResultMaskAdapter$QuickSearchGuideViewHolder$ayl__eG2t3Am6JD9dNInC417ZUI(this));
        }

        public void lambda$updateView$1$SearchResultMaskAdapter$QuickSearchGuideViewHolder(View v) {
            // The size check skips the removal when the stored position is past the end, for
            // example after setItems shrank the list; with one row at position 0, that row is
            // removed and the list redraws empty.
            if (position < mItems.size()) {
                mItems.remove(position);
                notifyDataSetChanged();
            }
            // Storing the close time creates the key that makes
            // SearchResultMaskView.shouldShowQuickSearchGuide return false afterwards.
            BranchInterface.getCommercialPref().setQuickSearchGuideShowTime(System.currentTimeMillis());
            if (mListener != null) {
                mListener.onQuickSearchGuideClosed();
            }
        }
    }
}
