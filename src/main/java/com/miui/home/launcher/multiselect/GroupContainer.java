/*
 * On click, takes the multi-select monitor's checked shortcuts and puts a new folder with an empty
 * title in place of the first one's icon, at the same container, screen and cell. It saves the
 * folder, drops all checked icons into it as one drag object, then clears the selection and leaves
 * multi-select edit mode if needed. Nothing happens without a running Launcher, outside the normal
 * state, or when nothing is checked.
 */
package com.miui.home.launcher.multiselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.FolderIcon;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.ShortcutInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The edit-mode top-menu button that gathers the checked icons: they go into a new folder, made
 * where the first of them stood.
 */
public class GroupContainer extends TopMenuContainer {
    public GroupContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> groupCheckedItems());
    }

    /** The new folder takes the first checked icon's cell and is saved; the icons are dropped into it and unchecked. */
    private void groupCheckedItems() {
        Launcher launcher = Application.getLauncher();
        // The order of the monitor's array decides whose place the folder takes.
        List<ShortcutInfo> items = Arrays.asList(MultiSelectMonitor.getMonitor().getCheckedShortcutInfos());
        if (launcher == null || !isNormalState() || items.isEmpty()) {
            return;
        }
        ShortcutInfo first = items.get(0);
        CellLayout cellLayout = launcher.getWorkspace().getCellLayoutById(first.screenId);
        List<View> views = new ArrayList<>();
        for (ShortcutInfo item : items) {
            views.add(item.getBuddyIconView());
        }
        // Only the first icon's view leaves its cell here, which frees that exact cell for the
        // folder view added below.
        cellLayout.removeView(first.getBuddyIconView());
        FolderInfo folder = new FolderInfo();
        folder.mTitle = "";
        folder.container = first.container;
        folder.screenId = first.screenId;
        folder.cellX = first.cellX;
        folder.cellY = first.cellY;
        LauncherModel.addItemToDatabase(launcher, folder);
        FolderIcon icon = (FolderIcon) launcher.createItemIcon(cellLayout, folder);
        cellLayout.addViewToCell(icon, folder.cellX, folder.cellY, 1, 1);
        // The folder's onDrop gets the checked items together with their on-screen views as drag
        // sources.
        DragObject d = new DragObject(items);
        d.setSourceViews(views);
        icon.onDrop(d);
        MultiSelectMonitor.getMonitor().clearAllCheckedItems();
        launcher.exitMultiSelectEditModeIfNeed();
    }
}
