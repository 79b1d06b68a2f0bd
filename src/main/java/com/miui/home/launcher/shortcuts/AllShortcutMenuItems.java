package com.miui.home.launcher.shortcuts;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.LauncherAppWidgetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu entries an item offers: the system entries (details, share, remove, ...) that are
 * valid for it.
 */
public class AllShortcutMenuItems {
    private final List<ShortcutMenuItem> mSystemShortcutMenuItems = new ArrayList<>();

    /** The entries of the item's kind (app, widget or folder) that are valid for it, in order. */
    public static AllShortcutMenuItems getAllShortcutMenuItems(ItemInfo item) {
        AllShortcutMenuItems all = new AllShortcutMenuItems();
        SystemShortcutMenuItem.resetAllSystemShortcutMenuItems();
        List<SystemShortcutMenuItem> candidates;
        if (item instanceof FolderInfo) {
            candidates = SystemShortcutMenuItem.getAllFolderShortcutMenuItems();
        } else if (item instanceof LauncherAppWidgetInfo) {
            candidates = SystemShortcutMenuItem.getAllWidgetShortcutMenuItem();
        } else {
            candidates = SystemShortcutMenuItem.getAllSystemShortcutMenuItem();
        }
        for (SystemShortcutMenuItem candidate : candidates) {
            if (candidate.isValid(item)) {
                if (candidate instanceof SystemShortcutMenuItem.DeleteShortcutMenuItem) {
                    ((SystemShortcutMenuItem.DeleteShortcutMenuItem) candidate).updateTitle(item);
                }
                all.mSystemShortcutMenuItems.add(candidate);
            }
        }
        return all;
    }

    public List<ShortcutMenuItem> getSystemShortcutMenuItems() {
        return mSystemShortcutMenuItems;
    }
}
