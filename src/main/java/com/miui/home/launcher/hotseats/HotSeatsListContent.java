/*
 * Keeps the dock's items in the adapter's HotSeatsList and lets the RecyclerView make the cells,
 * so adding or removing an item edits the list and the adapter's notifications redraw the row.
 * setupViews must run first: it builds the adapter, the layout manager with its decoration, and
 * the recents provider, which reads the live item list and calls back onRecommendUpdate. Drops are
 * refused while loading, and every save hands HotSeats a copy of the items in list order.
 */
package com.miui.home.launcher.hotseats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.ItemIcon;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;
import com.miui.home.launcher.LauncherSettings;

/**
 * The dock on a large fold screen: one centred row of cells in a list, its apps followed by the
 * suggested recent apps.
 */
public class HotSeatsListContent extends RecyclerView implements HotSeatsContent, HotSeatsListRecentsAppProvider$RecommendContainer {
    private HotSeats mHotSeats;
    private HotSeatsListContentAdapter mAdapter;
    /** Suggests recent apps that are not in the dock (from the recent tasks). */
    private HotSeatsListRecentsAppProvider mRecentsAppProvider;
    /**
     * Starts true, so drops are refused until finishLoading runs.
     */
    private boolean mIsLoading = true;

    public HotSeatsListContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupViews(HotSeats hotSeats) {
        mHotSeats = hotSeats;
        Launcher launcher = (Launcher) getContext();
        mAdapter = new HotSeatsListContentAdapter(launcher, launcher);
        HotSeatsListContentFoldLayoutManager layoutManager = new HotSeatsListContentFoldLayoutManager(getContext(), this, mAdapter);
        setLayoutManager(layoutManager);
        addItemDecoration(layoutManager.getDecoration());
        setAdapter(mAdapter);
        // The provider gets a supplier, so it always sees the current items rather than a
        // snapshot.
        mRecentsAppProvider = new HotSeatsListRecentsAppProvider(() -> mAdapter.getList().getItems());
        mRecentsAppProvider.bindRecommendContainer(this);
    }

    /** The suggestions changed: the list shows the new ones after its apps. */
    @Override
    public void onRecommendUpdate() {
        mAdapter.setRecommendApps(mRecentsAppProvider.getRecommendApps());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view can be attached before setupViews has made the provider.
        if (mRecentsAppProvider != null) {
            mRecentsAppProvider.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRecentsAppProvider != null) {
            mRecentsAppProvider.onDetachedFromWindow();
        }
    }

    /** Live (MAML) icons in the list start drawing again. */
    public void setMamlIconPresent() {
        invalidate();
    }

    @Override
    public void startLoading() {
        mIsLoading = true;
    }

    @Override
    public void finishLoading() {
        mIsLoading = false;
    }

    @Override
    public void keepDataConsistent(List<ItemInfo> list) {
        for (ItemInfo itemInfo : list) {
            // addItemInfo clamps cellX to the list and skips items already present, by identity or
            // by a matching id other than -1. With 2 items, for example, cellX 5 goes to index 2.
            mAdapter.getList().addItemInfo(itemInfo, itemInfo.cellX);
        }
    }

    @Override
    public boolean acceptItem(ItemInfo itemInfo) {
        // An item already in the list is accepted even when every seat is taken.
        return itemInfo.canAcceptByHotSeats() && (mAdapter.getList().indexOf(itemInfo) >= 0 || !isSeatsFull());
    }

    @Override
    public View addItemIcon(ItemInfo itemInfo, int index, boolean save) {
        mAdapter.getList().addItemInfo(itemInfo, index);
        if (save) {
            // saveSeats gets a copy, so later list edits don't change what it holds.
            mHotSeats.saveSeats(new ArrayList<>(mAdapter.getList().getItems()));
        }
        // The adapter makes the cells when the list changes, so no view is returned here.
        return null;
    }

    @Override
    public void removeItemIcon(ItemIcon itemIcon) {
        if (itemIcon.getTag() instanceof ItemInfo) {
            mAdapter.getList().removeItemInfo((ItemInfo) itemIcon.getTag());
        }
    }

    @Override
    public void removeAllItemIcons() {
        mAdapter.getList().clear();
    }

    @Override
    public void removeShortcuts(ArrayList<ShortcutInfo> shortcuts) {
        for (ShortcutInfo info : shortcuts) {
            mAdapter.getList().removeItemInfo(info);
        }
    }

    @Override
    public boolean isSeatsFull() {
        return mAdapter.getList().size() >= DeviceConfig.getHotseatMaxCount();
    }

    @Override
    public List<ShortcutIcon> getCurrentShowShortcutIcons() {
        List<ShortcutIcon> icons = new ArrayList<>();
        // Only the cells the RecyclerView has attached are read, and suggestion cells are included
        // since they hold ShortcutIcons too.
        for (int i = 0; i < getChildCount(); i++) {
            View content = ((com.miui.home.launcher.hotseats.ViewHolder) getChildViewHolder(getChildAt(i))).getContent();
            if (content instanceof ShortcutIcon) {
                icons.add((ShortcutIcon) content);
            }
        }
        return icons;
    }

    @Override
    public List<View> getUserPresentAnimationChildList() {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            children.add(getChildAt(i));
        }
        return children;
    }

    @Override
    public void updateIconSize() {
        ((HotSeatsListContentFoldLayoutManager) getLayoutManager()).updateViewWidth();
        // Once the layout manager has recomputed the cell width, every cell is rebound and laid
        // out afresh.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSearchIcon() {
    }

    @Override
    public void removeRecentCache(ShortcutInfo shortcutInfo) {
        mRecentsAppProvider.removeCache(shortcutInfo);
    }

    @Override
    public void onTranslationChanged() {
    }

    @Override
    public boolean isDropEnabled() {
        return !mIsLoading;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        // Counts only the dragged items not yet in the list. With a maximum of 5 and 4 items,
        // dragging one docked item and one new item gives 4 + 1 = 5, which fits.
        int newItems = 0;
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ItemInfo info = d.getDragInfo(i);
            // acceptItem also turns away a new item as soon as the row is full.
            if (!acceptItem(info)) {
                return false;
            }
            if (mAdapter.getList().indexOf(info) < 0) {
                newItems++;
            }
        }
        return mAdapter.getList().size() + newItems <= DeviceConfig.getHotseatMaxCount();
    }

    /**
     * Drag hover gives no feedback; only the drop itself changes the list.
     */
    @Override
    public void onDragEnter(DragObject d) {
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
    }

    @Override
    public void onDropStart(DragObject d) {
    }

    /** Dropped items join the end of the row; the new order is saved. */
    @Override
    public boolean onDrop(DragObject d) {
        Launcher launcher = (Launcher) getContext();
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ItemInfo info = d.getDragInfo(i);
            View source = d.getSourceView(i);
            // The dragged view is taken off its old parent, since the adapter makes the list's
            // cells afresh.
            if (source != null && source.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) source.getParent()).removeView(source);
            }
            if (!launcher.getHotseatItems().contains(info)) {
                launcher.getHotseatItems().add(info);
            }
            info.container = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
            info.screenId = -1;
            // Removing first is needed because addItemInfo refuses an item already present; this
            // way an item already in the dock moves to the end instead of staying put.
            mAdapter.getList().removeItemInfo(info);
            // Adding at the current size appends, so several dropped items keep their drag order.
            mAdapter.getList().addItemInfo(info, mAdapter.getList().size());
        }
        mHotSeats.saveSeats(new ArrayList<>(mAdapter.getList().getItems()));
        return true;
    }
}
