package com.miui.home.launcher.shortcuts;

import com.miui.home.launcher.common.Utilities;

/**
 * The long-press menu of items.
 */
public class ShortcutMenuManager {
    /** App shortcuts (the menu's dynamic entries) need Android 7.1; the menu needs Android 9. */
    public static boolean isAndroidVersionSupportShortcutMenu() {
        return Utilities.ATLEAST_P;
    }
}
