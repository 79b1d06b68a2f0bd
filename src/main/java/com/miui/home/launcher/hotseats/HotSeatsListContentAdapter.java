package com.miui.home.launcher.hotseats;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.PairShortcutInfo;
import com.miui.home.launcher.ShortcutIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a cell (FlexboxItemContainer) for each item of the dock list; a tap opens the item. After
 * the dock's items come, when there are any, a line and the suggested recent apps.
 */
public class HotSeatsListContentAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int VIEW_TYPE_LINE = Integer.MIN_VALUE;
    private static final int VIEW_TYPE_RECOMMEND = Integer.MIN_VALUE + 1;
    private final Launcher mLauncher;
    private final View.OnLongClickListener mLongClickListener;
    private final HotSeatsList mList = new HotSeatsList(this);
    private final List<PairShortcutInfo> mRecommendApps = new ArrayList<>();
    private final List<ItemInfo> mViewTypeItems = new ArrayList<>();

    public HotSeatsListContentAdapter(Launcher launcher, View.OnLongClickListener longClickListener) {
        this.mLauncher = launcher;
        this.mLongClickListener = longClickListener;
    }

    static View.OnLongClickListener _access$000(HotSeatsListContentAdapter adapter) {
        return adapter.mLongClickListener;
    }

    public HotSeatsList getList() {
        return mList;
    }

    /** The suggested recent apps shown after the line; none hides the line too. */
    public void setRecommendApps(List<PairShortcutInfo> recommendApps) {
        mRecommendApps.clear();
        mRecommendApps.addAll(recommendApps);
        notifyDataSetChanged();
    }

    /**
     * Each item of the dock is its own view type (its id, or a type of its own when another item
     * shares that id), so a cell always shows the icon it was made for; the line and the
     * suggestions have their own types.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mList.size()) {
            ItemInfo info = mList.get(position);
            for (ItemInfo item : mList.getItems()) {
                if (item != info && item.id == info.id) {
                    return viewTypeOf(info);
                }
            }
            return (int) info.id;
        }
        return position == mList.size() ? VIEW_TYPE_LINE : VIEW_TYPE_RECOMMEND;
    }

    private int viewTypeOf(ItemInfo info) {
        for (int i = 0; i < mViewTypeItems.size(); i++) {
            if (mViewTypeItems.get(i) == info) {
                return VIEW_TYPE_RECOMMEND + 1 + i;
            }
        }
        mViewTypeItems.add(info);
        return VIEW_TYPE_RECOMMEND + mViewTypeItems.size();
    }

    /** The cell of the item the view type stands for, with its icon inside; or a line or suggestion cell. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FlexboxItemContainer container = new FlexboxItemContainer(parent.getContext());
        container.setLayoutParams(new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == VIEW_TYPE_LINE) {
            View line = new View(parent.getContext());
            line.setBackgroundResource(R.drawable.hotseats_list_divider);
            line.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new LineViewHolder(container, line);
        }
        if (viewType == VIEW_TYPE_RECOMMEND) {
            ShortcutIcon icon = new ShortcutIcon(parent.getContext(), null);
            setListeners(icon);
            return new ShortcutViewHolder(container, icon);
        }
        ItemInfo itemInfo = null;
        if (viewType > VIEW_TYPE_RECOMMEND && viewType <= VIEW_TYPE_RECOMMEND + mViewTypeItems.size()) {
            itemInfo = mViewTypeItems.get(viewType - VIEW_TYPE_RECOMMEND - 1);
        } else {
            for (ItemInfo item : mList.getItems()) {
                if ((int) item.id == viewType) {
                    itemInfo = item;
                }
            }
        }
        View content = mLauncher.createItemIcon(container, itemInfo);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setListeners(content);
        return new ShortcutViewHolder(container, content);
    }

    private void setListeners(View content) {
        content.setOnClickListener(new _$$Lambda$HotSeatsListContentAdapter$XFA2Wf3FOS5uZ79KjRklPRWVyJY(this));
        content.setOnGenericMotionListener(new HotSeatsListContentAdapter$1(this));
        content.setOnLongClickListener(mLongClickListener);
    }

    void _lambda$onCreateViewHolder$0$HotSeatsListContentAdapter(View view) {
        if (view.getTag() instanceof com.miui.home.launcher.FolderInfo) {
            mLauncher.openFolder((com.miui.home.launcher.FolderInfo) view.getTag());
        } else {
            mLauncher.onClick(view);
        }
    }

    /** A suggestion cell shows its app (or app pair): title, icon, and the app as its tag for the tap. */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < mList.size()) {
            holder.getContent().setTag(mList.get(position));
        } else if (position > mList.size()) {
            PairShortcutInfo info = mRecommendApps.get(position - mList.size() - 1);
            ShortcutIcon icon = (ShortcutIcon) holder.getContent();
            icon.setTag(info);
            icon.setTitle(info.getTitle());
            Bitmap pairBitmap = info.getPairBitmap();
            if (pairBitmap != null) {
                icon.setIcon(new BitmapDrawable(mLauncher.getResources(), pairBitmap));
            } else {
                info.getIconAsync(mLauncher, Application.getLauncherApplication(mLauncher).getIconCache(),
                        mLauncher.getPackageManager().getDefaultActivityIcon(), info.getFillShortcutIconConsumer(icon, mLauncher));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mRecommendApps.isEmpty() ? 0 : 1 + mRecommendApps.size());
    }
}
