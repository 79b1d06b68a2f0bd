/*
 * Feeds a grid of recommended games: a supplied list is reduced to one item per index and shown as
 * icon-and-name cells. Clicking a cell passes the game's link, name and link type to the listener,
 * then removes the game and rebuilds the shown list. mAllGameList is the source, mGameIndexMap the
 * step that drops duplicate indexes, and mShowingGameList is what getCount, getItem and getView
 * read.
 */
package com.mi.globallauncher.advertise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.globallauncher.R;
import com.mi.globallauncher.advertise.data.RecommendGameItem;
import com.mi.globallauncher.util.DimenUtils;
import com.mi.globallauncher.util.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendGamesGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecommendGameItem> mAllGameList = new ArrayList();
    private HashMap<Integer, RecommendGameItem> mGameIndexMap = new HashMap();
    private List<RecommendGameItem> mShowingGameList = new ArrayList();

    private RecommendGameClickListener mGameClickListener;

    public interface RecommendGameClickListener {
        void onRecommendGameClick(String gameLink, String name, int gameLinkType);
    }

    public RecommendGamesGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns null when nothing is shown; a position past the end of a non-empty list still throws
     * from List.get.
     */
    private RecommendGameItem getRecommendGameWithPosition(int position) {
        if (mShowingGameList == null || mShowingGameList.size() == 0) {
            return null;
        }
        return mShowingGameList.get(position);
    }

    /**
     * Keeps the first item seen for each index and drops later ones. Example: A(index 1), B(index
     * 2), C(index 1) shows A and B. The shown order follows HashMap iteration, not the order of
     * mAllGameList.
     */
    private void updateShowingGameList() {
        mGameIndexMap.clear();

        for (RecommendGameItem item : mAllGameList) {
            if(!mGameIndexMap.containsKey(item.getIndex())) {
                mGameIndexMap.put(item.getIndex(), item);
            }
        }

        mShowingGameList.clear();
        for (RecommendGameItem item: mGameIndexMap.values()) {
            mShowingGameList.add(item);
        }
    }

    @Override
    public int getCount() {
        return mShowingGameList == null ? 0 : mShowingGameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowingGameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // A new view is inflated only when there is no recycled one; otherwise the holder stored
        // in its tag is reused. Both paths bind the current position.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.all_apps_search_recommend_item, null);
            RecommendGamesGridAdapter.ViewHolder holder = new RecommendGamesGridAdapter.ViewHolder(view);
            holder.updateView(position);
            view.setTag(holder);
        } else {
            RecommendGamesGridAdapter.ViewHolder cattleViewHolder = (RecommendGamesGridAdapter.ViewHolder) convertView.getTag();
            cattleViewHolder.updateView(position);
            view = convertView;
        }

        // The position is looked up when the click happens, so the item read is whatever sits at
        // that position then.
        view.setOnClickListener(v -> {
            RecommendGameItem item = getRecommendGameWithPosition(position);
            if (item!= null) {
                mGameClickListener.onRecommendGameClick(item.getGameLink(), item.getName(), item.getGameLinkType());
            }
            // Removing the clicked item and rebuilding can bring back an item hidden as a
            // duplicate. Example: clicking A from A(1), B(2), C(1) leaves C and B shown.
            mAllGameList.remove(item);
            mShowingGameList.remove(item);
            updateShowingGameList();
            notifyDataSetChanged();
        });

        return view;
    }

    public void setGameClickListener(RecommendGameClickListener listener) {
        mGameClickListener = listener;
    }

    /**
     * The given list is stored without a copy, so later click removals also change the caller's
     * list.
     */
    public void setRecommendGameItems(List<RecommendGameItem> items) {
        mAllGameList = items;
        updateShowingGameList();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View gridItemView) {
            imageView = (ImageView) gridItemView.findViewById(R.id.item_icon);
            textView = (TextView) gridItemView.findViewById(R.id.item_name);
        }

        /**
         * Loads the icon resized to 48dp square, centre-cropped and rounded, showing the
         * placeholder until it arrives.
         */
        public void updateView(int position) {
            RecommendGameItem item = getRecommendGameWithPosition(position);
            Picasso.get().load(item.getIcon()).resize(DimenUtils.dp2px(48.0f, textView.getContext()), DimenUtils.dp2px(48.0f, textView.getContext())).centerCrop()
                .placeholder(R.drawable.place_holder)
                .transform(new RoundTransform())
                .into(imageView);
            textView.setText(item.getName());
        }
    }
}
