/*
 * Adapts NewInstallIndicatorController.addShortcutInfoToSet to a Consumer, so a forEach can add
 * each ShortcutInfo to the set given at construction.
 */
package com.miui.home.launcher.newInstallIndicator;

import com.miui.home.launcher.ShortcutInfo;

import java.util.HashSet;
import java.util.function.Consumer;

public final class ShortcutInfoSetConsumer implements Consumer {
    private final HashSet set;

    public ShortcutInfoSetConsumer(HashSet hashSet) {
        this.set = hashSet;
    }

    @Override
    public final void accept(Object obj) {
        // Any element that is not a ShortcutInfo throws ClassCastException.
        NewInstallIndicatorController.addShortcutInfoToSet(this.set, (ShortcutInfo) obj);
    }
}
