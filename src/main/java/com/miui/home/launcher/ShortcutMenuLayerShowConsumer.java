/*
 * Consumer over AllShortcutMenuItems that calls _lambda$showShortcutMenu$2$ShortcutMenuLayer on
 * the stored layer. It passes the ItemInfo fixed at construction and each accepted item set.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.shortcuts.AllShortcutMenuItems;

import java.util.function.Consumer;

public final class ShortcutMenuLayerShowConsumer implements Consumer {
    private final ShortcutMenuLayer f$0;
    private final ItemInfo f$1;

    public ShortcutMenuLayerShowConsumer(ShortcutMenuLayer shortcutMenuLayer, ItemInfo itemInfo) {
        this.f$0 = shortcutMenuLayer;
        this.f$1 = itemInfo;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$showShortcutMenu$2$ShortcutMenuLayer(this.f$1, (AllShortcutMenuItems) obj);
    }
}
