package com.miui.home.launcher.hotseats;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.ItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The items of the dock list in order; each change is told to the list's adapter, whose positions
 * are the same as the items'.
 */
public class HotSeatsList {
    private final List<ItemInfo> mItems = new ArrayList<>();
    final RecyclerView.Adapter<?> mAdapter;
    final HotSeatsList$1 mCallback = new HotSeatsList$1(this);

    public HotSeatsList(RecyclerView.Adapter<?> adapter) {
        this.mAdapter = adapter;
    }

    public int size() {
        return mItems.size();
    }

    public ItemInfo get(int position) {
        return mItems.get(position);
    }

    public List<ItemInfo> getItems() {
        return mItems;
    }

    public int indexOf(ItemInfo itemInfo) {
        return mItems.indexOf(itemInfo);
    }

    /** Adds the item at the position, unless one with its id is in the list already. */
    public boolean addItemInfo(ItemInfo itemInfo, int position) {
        if (mItems.stream().anyMatch(new _$$Lambda$HotSeatsList$sQBSekXSeKNbaCDm2H20g8C_zvA(itemInfo))) {
            return false;
        }
        int index = Math.max(0, Math.min(position, mItems.size()));
        mItems.add(index, itemInfo);
        mCallback.onInserted(index, 1);
        return true;
    }

    static boolean _lambda$addItemInfoInner$0(ItemInfo itemInfo, ItemInfo item) {
        return item == itemInfo || (item.id != -1 && item.id == itemInfo.id);
    }

    public void removeItemInfo(ItemInfo itemInfo) {
        int index = mItems.indexOf(itemInfo);
        if (index >= 0) {
            mItems.remove(index);
            mCallback.onRemoved(index, 1);
        }
    }

    public void clear() {
        int count = mItems.size();
        mItems.clear();
        mCallback.onRemoved(0, count);
    }

    /** Hands the adapter range of the given item range to the consumer (start, count). */
    void toAdapterRange(int position, int count, BiConsumer<Integer, Integer> consumer) {
        consumer.accept(position, count);
    }
}
