/*
 * Supplier that reads the item's deletion announcement only when asked, returning
 * getAnnounceForDelete of the item given at construction.
 */
package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.ItemInfo;

import java.util.function.Supplier;

/** What accessibility announces once the item is deleted. */
class UninstallController$4 implements Supplier<CharSequence> {
    final ItemInfo itemInfo;

    UninstallController$4(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    @Override
    public CharSequence get() {
        return this.itemInfo.getAnnounceForDelete();
    }
}
