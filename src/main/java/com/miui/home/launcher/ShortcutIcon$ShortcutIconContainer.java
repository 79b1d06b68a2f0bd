/*
 * Container that can list the shortcut icons it currently shows.
 */
package com.miui.home.launcher;

import java.util.List;

interface ShortcutIconContainer {
    public List<ShortcutIcon> getCurrentShowShortcutIcons();
}
