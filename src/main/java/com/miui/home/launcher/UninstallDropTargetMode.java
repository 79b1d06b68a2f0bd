package com.miui.home.launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the top menu's remove target does with items: Delete takes them off the screens (and out
 * of the database); Uninstall shows the drop target bar's uninstall panel, which asks the user and then
 * has the system uninstall their apps. Each mode has its icon and label.
 */
public abstract class UninstallDropTargetMode {
    public abstract int getIconResId();

    public abstract int getIconResIdLightWallpaper();

    public abstract int getLabelResId();

    /** The checked items, from a click on the target. */
    public abstract void onClick(Launcher launcher, List<ShortcutInfo> items);

    /** True when the dropped items are taken (and their views go away). */
    public abstract boolean onDrop(Launcher launcher, UninstallDropTarget target, DragObject d);

    static List<ItemInfo> getDragInfos(DragObject d) {
        List<ItemInfo> infos = new ArrayList<>();
        for (int i = 0; i < d.getDraggingSize(); i++) {
            infos.add(d.getDragInfo(i));
        }
        return infos;
    }

    public static class Delete extends UninstallDropTargetMode {
        @Override
        public int getIconResId() {
            return R.drawable.ic_top_menu_delete;
        }

        @Override
        public int getIconResIdLightWallpaper() {
            return R.drawable.ic_top_menu_delete_light;
        }

        @Override
        public int getLabelResId() {
            return R.string.menu_delete;
        }

        /** The checked items that can be deleted go. */
        @Override
        public void onClick(Launcher launcher, List<ShortcutInfo> items) {
            List<ItemInfo> deletable = items.stream().filter(new DeleteShortcutPredicate(launcher)::test).collect(Collectors.toList());
            launcher.removeItems(deletable);
        }

        public static boolean _lambda$onClick$0(Launcher launcher, ShortcutInfo info) {
            return info.canBeDeleted(launcher);
        }

        @Override
        public boolean onDrop(Launcher launcher, UninstallDropTarget target, DragObject d) {
            List<ItemInfo> infos = getDragInfos(d);
            for (ItemInfo info : infos) {
                if (!info.canBeDeleted(launcher)) {
                    return false;
                }
            }
            launcher.removeItems(infos);
            return true;
        }
    }

    public static class Uninstall extends UninstallDropTargetMode {
        @Override
        public int getIconResId() {
            return R.drawable.ic_top_menu_uninstall;
        }

        @Override
        public int getIconResIdLightWallpaper() {
            return R.drawable.ic_top_menu_uninstall_light;
        }

        @Override
        public int getLabelResId() {
            return R.string.menu_uninstall;
        }

        @Override
        public void onClick(Launcher launcher, List<ShortcutInfo> items) {
            ((DropTargetBar) launcher.findViewById(R.id.drop_target_bar)).showUninstallDialog(new ArrayList<>(items));
        }

        /** The uninstall panel asks about the apps; the icons stay until the system reports them removed. */
        @Override
        public boolean onDrop(Launcher launcher, UninstallDropTarget target, DragObject d) {
            List<ShortcutInfo> items = new ArrayList<>();
            for (ItemInfo info : getDragInfos(d)) {
                if (info instanceof ShortcutInfo) {
                    items.add((ShortcutInfo) info);
                }
            }
            ((DropTargetBar) target.getParent()).showUninstallDialog(items);
            return false;
        }
    }
}
