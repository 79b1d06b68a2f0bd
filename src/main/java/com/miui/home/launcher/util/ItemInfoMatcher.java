package com.miui.home.launcher.util;

import com.miui.home.launcher.ItemInfo;

/**
 * Picks the items a list shows.
 */
public interface ItemInfoMatcher {
    boolean matches(ItemInfo info);
}
