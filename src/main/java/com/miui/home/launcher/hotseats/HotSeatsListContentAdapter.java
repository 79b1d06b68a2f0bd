package com.miui.home.launcher.hotseats;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;

/** Makes a cell (FlexboxItemContainer) for each item of the dock list; a tap opens the item. */
public class HotSeatsListContentAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Launcher mLauncher;
    private final View.OnLongClickListener mLongClickListener;
    private final HotSeatsList mList = new HotSeatsList(this);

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

    /** Each item is its own view type (its id), so a cell always shows the icon it was made for. */
    @Override
    public int getItemViewType(int position) {
        return (int) mList.get(position).id;
    }

    /** The cell of the item whose id is the view type, with its icon inside. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInfo itemInfo = null;
        for (ItemInfo item : mList.getItems()) {
            if ((int) item.id == viewType) {
                itemInfo = item;
            }
        }
        FlexboxItemContainer container = new FlexboxItemContainer(parent.getContext());
        container.setLayoutParams(new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = mLauncher.createItemIcon(container, itemInfo);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setOnClickListener(new _$$Lambda$HotSeatsListContentAdapter$XFA2Wf3FOS5uZ79KjRklPRWVyJY(this));
        content.setOnGenericMotionListener(new HotSeatsListContentAdapter$1(this));
        content.setOnLongClickListener(mLongClickListener);
        return new ShortcutViewHolder(container, content);
    }

    void _lambda$onCreateViewHolder$0$HotSeatsListContentAdapter(View view) {
        if (view.getTag() instanceof com.miui.home.launcher.FolderInfo) {
            mLauncher.openFolder((com.miui.home.launcher.FolderInfo) view.getTag());
        } else {
            mLauncher.onClick(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getContent().setTag(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
