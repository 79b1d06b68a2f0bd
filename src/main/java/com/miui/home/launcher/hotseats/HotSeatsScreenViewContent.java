/*
 * Holds each dock item as a direct child view tagged with its ItemInfo, so presence checks go
 * through findViewWithTag and a seat's position is its child index. Icons come from the launcher's
 * createItemIcon and are laid out with zero width and weight 1. saveSeats hands HotSeats the
 * tagged children in child order. Drops are refused until finishLoading runs.
 */
package com.miui.home.launcher.hotseats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * The dock on phones and small screens: one row of seats, each icon taking an equal share of the
 * width, in the order of the items' cellX. A drop puts the items at the seat under the finger and
 * saves the new order.
 */
public class HotSeatsScreenViewContent extends LinearLayout implements HotSeatsContent {
    private HotSeats mHotSeats;
    private boolean mIsLoading = true;

    public HotSeatsScreenViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setupViews(HotSeats hotSeats) {
        mHotSeats = hotSeats;
    }

    private Launcher getLauncher() {
        return (Launcher) getContext();
    }

    public void onResume() {
        requestLayout();
    }

    @Override
    public void startLoading() {
        mIsLoading = true;
    }

    @Override
    public void finishLoading() {
        mIsLoading = false;
        // Lays out again after loading, so the seats added in the meantime are measured and
        // placed.
        requestLayout();
    }

    @Override
    public void keepDataConsistent(List<ItemInfo> list) {
        list.forEach(new _$$Lambda$HotSeatsScreenViewContent$8V1wZjR1r_CKycY9UwwqdViRUsE(this));
    }

    /** Puts the item's icon at its seat unless it is shown already. */
    void _lambda$keepDataConsistent$2$HotSeatsScreenViewContent(ItemInfo itemInfo) {
        // An item already shown is left where it is, so calling this again never adds it twice.
        if (findViewWithTag(itemInfo) == null) {
            // cellX is clamped to the current seats: with 3 seats, cellX 7 goes to index 3 and -1
            // to index 0.
            addItemIcon(itemInfo, Math.min(Math.max(itemInfo.cellX, 0), getChildCount()), false);
        }
    }

    @Override
    public boolean acceptItem(ItemInfo itemInfo) {
        // An item already sitting in a seat is accepted even when the row is full.
        return itemInfo.canAcceptByHotSeats() && (findViewWithTag(itemInfo) != null || !isSeatsFull());
    }

    @Override
    public View addItemIcon(ItemInfo itemInfo, int index, boolean save) {
        View icon = getLauncher().createItemIcon(this, itemInfo);
        // When the launcher makes no icon for the item, nothing is added or saved.
        if (icon == null) {
            return null;
        }
        // The icon may come with a parent, and it must leave it before addView, which rejects a
        // view that already has one.
        if (icon.getParent() instanceof ViewGroup) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        // Zero width with weight 1 gives each seat an equal share of the row, and an index past
        // the end appends.
        addView(icon, Math.min(index, getChildCount()), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        if (save) {
            saveSeats();
        }
        return icon;
    }

    /** Writes each shown item's seat (container -101, cellX = its place) to the database. */
    private void saveSeats() {
        List<ItemInfo> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Children without an ItemInfo tag are left out, so the saved order is that of the
            // item icons alone.
            if (getChildAt(i).getTag() instanceof ItemInfo) {
                items.add((ItemInfo) getChildAt(i).getTag());
            }
        }
        mHotSeats.saveSeats(items);
    }

    @Override
    public void removeItemIcon(ItemIcon itemIcon) {
        removeView(itemIcon);
    }

    @Override
    public void removeAllItemIcons() {
        removeAllViews();
    }

    @Override
    public void removeShortcuts(ArrayList<ShortcutInfo> shortcuts) {
        for (ShortcutInfo info : shortcuts) {
            // Only shortcuts shown here are removed; any others are ignored.
            View view = findViewWithTag(info);
            if (view != null) {
                removeView(view);
            }
        }
    }

    @Override
    public boolean isSeatsFull() {
        return getChildCount() >= DeviceConfig.getHotseatMaxCount();
    }

    @Override
    public List<ShortcutIcon> getCurrentShowShortcutIcons() {
        List<ShortcutIcon> icons = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ShortcutIcon) {
                icons.add((ShortcutIcon) getChildAt(i));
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
        // A relayout lets every seat measure again with the new size.
        requestLayout();
    }

    @Override
    public void refreshSearchIcon() {
    }

    /**
     * This row shows no suggestions, so there is no cache to drop.
     */
    @Override
    public void removeRecentCache(ShortcutInfo shortcutInfo) {
    }

    @Override
    public void onTranslationChanged() {
    }

    @Override
    public boolean isDropEnabled() {
        return !mIsLoading;
    }

    /** Takes shortcuts and small folders while a seat is free (or they sit in the dock already). */
    @Override
    public boolean acceptDrop(DragObject d) {
        int newItems = 0;
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ItemInfo info = d.getDragInfo(i);
            if (!info.canAcceptByHotSeats()) {
                return false;
            }
            // Dragged items already in a seat take no new seat.
            if (findViewWithTag(info) == null) {
                newItems++;
            }
        }
        return getChildCount() + newItems <= DeviceConfig.getHotseatMaxCount();
    }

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

    /** The seat under the drop point: its x against the seats' centres. */
    private int getSeatIndex(int x) {
        // x is in drag-layer coordinates; subtracting this row's left edge in the drag layer makes
        // it local.
        int left = getLauncher().getDragLayer().getDescendantRect(this).left;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // index ends one past the last seat whose centre lies left of x. For seats at 0-200,
            // 200-400 and 400-600, a local x of 350 passes the centres 100 and 300, giving 2.
            if (x - left > (child.getLeft() + child.getRight()) / 2) {
                index = i + 1;
            }
        }
        return index;
    }

    @Override
    public boolean onDrop(DragObject d) {
        int index = getSeatIndex(d.x);
        Launcher launcher = getLauncher();
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ItemInfo info = d.getDragInfo(i);
            View source = d.getSourceView(i);
            // A seat of this row that sits before the drop point shifts the target left once it is
            // removed. In A B C, dropping A at index 2 gives index 1 and the row B A C.
            if (source != null && source.getParent() == this && indexOfChild(source) < index) {
                index--;
            }
            if (source != null && source.getParent() instanceof ViewGroup) {
                ((ViewGroup) source.getParent()).removeView(source);
            }
            if (!launcher.getHotseatItems().contains(info)) {
                launcher.getHotseatItems().add(info);
            }
            info.container = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
            info.screenId = -1;
            // index++ keeps several dropped items in drag order, and saving waits until all of
            // them are placed.
            addItemIcon(info, index++, false);
        }
        saveSeats();
        return true;
    }
}
