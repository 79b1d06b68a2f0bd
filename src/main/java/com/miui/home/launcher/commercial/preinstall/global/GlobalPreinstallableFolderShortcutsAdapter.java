package com.miui.home.launcher.commercial.preinstall.global;

import android.content.Context;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.ShortcutsAdapter;

/**
 * The items of a recommend or games folder on global builds, where apps offered for install may
 * be shown after the folder's own items.
 */
public class GlobalPreinstallableFolderShortcutsAdapter extends ShortcutsAdapter {
    public GlobalPreinstallableFolderShortcutsAdapter(Context context, FolderInfo info) {
        super(context, info);
    }
}
