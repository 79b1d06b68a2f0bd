package com.miui.home.launcher.hotseats;

import android.view.View;

import com.miui.home.launcher.DropTarget;
import com.miui.home.launcher.ItemIcon;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the dock shows its items in: the screen-view row on phones, the list on a large fold screen.
 * HotSeats hands each call on to the current one; it is also the drop target of the dock.
 */
public interface HotSeatsContent extends DropTarget {
    void setupViews(HotSeats hotSeats);

    void startLoading();

    void finishLoading();

    /** Shows the stored dock items (in cellX order) that have no icon here yet. */
    void keepDataConsistent(List<ItemInfo> list);

    boolean acceptItem(ItemInfo itemInfo);

    View addItemIcon(ItemInfo itemInfo, int index, boolean save);

    void removeItemIcon(ItemIcon itemIcon);

    void removeAllItemIcons();

    void removeShortcuts(ArrayList<ShortcutInfo> shortcuts);

    boolean isSeatsFull();

    List<ShortcutIcon> getCurrentShowShortcutIcons();

    List<View> getUserPresentAnimationChildList();

    void updateIconSize();

    void refreshSearchIcon();

    void removeRecentCache(ShortcutInfo shortcutInfo);

    void onTranslationChanged();

    void setTranslationZ(float z);
}
