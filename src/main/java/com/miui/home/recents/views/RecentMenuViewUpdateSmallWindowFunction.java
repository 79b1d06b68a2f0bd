/*
 * Holds one boolean and, on each apply, returns whatever the static
 * RecentMenuView._lambda$updateMenuItemSmallWindowEnable$5 gives for it.
 */
package com.miui.home.recents.views;

import java.util.function.Function;

public final class RecentMenuViewUpdateSmallWindowFunction implements Function {
    private final boolean enable;

    public RecentMenuViewUpdateSmallWindowFunction(boolean enable) {
        this.enable = enable;
    }

    @Override
    public final Object apply(Object v) {
        // Only null can pass the Void cast.
        return RecentMenuView._lambda$updateMenuItemSmallWindowEnable$5(enable, (Void) v);
    }
}
