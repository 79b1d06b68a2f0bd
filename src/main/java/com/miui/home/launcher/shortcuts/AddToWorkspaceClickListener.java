/*
 * Handles a tap on the add-to-workspace menu entry. It reads the item the launcher's shortcut menu
 * layer is bound to and, when that item is a pair of apps, asks PairUtils to place it on the home
 * screen using the pair's bitmap.
 */
package com.miui.home.launcher.shortcuts;

import android.view.View;
import android.view.View.OnClickListener;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.PairShortcutInfo;
import com.miui.home.recents.util.PairUtils;

class AddToWorkspaceClickListener implements OnClickListener {
    AddToWorkspaceClickListener(SystemShortcutMenuItem.AddToWorkspaceMenuItem shortcut) {
        this.shortcut = shortcut;
    }

    final SystemShortcutMenuItem.AddToWorkspaceMenuItem shortcut;

    public void onClick(View view) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return;
        }
        ItemInfo item = launcher.getShortcutMenuLayer().getBindedItemInfo();
        if (item instanceof PairShortcutInfo) {
            PairUtils.addPairIconToWorkspace((PairShortcutInfo) item, launcher, ((PairShortcutInfo) item).getPairBitmap(), true);
        }
        // Runs whether or not the bound item was a pair, so the menu always closes without
        // animation once a launcher exists.
        launcher.hideShortcutMenuWithoutAnim();
    }

};
