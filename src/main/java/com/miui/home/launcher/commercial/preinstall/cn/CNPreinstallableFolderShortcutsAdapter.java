package com.miui.home.launcher.commercial.preinstall.cn;

import android.content.Context;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.ShortcutsAdapter;

/**
 * The items of a recommend or hot folder on domestic builds, where apps offered for install may
 * be shown after the folder's own items.
 */
public class CNPreinstallableFolderShortcutsAdapter extends ShortcutsAdapter {
    public CNPreinstallableFolderShortcutsAdapter(Context context, FolderInfo info) {
        super(context, info);
    }
}
