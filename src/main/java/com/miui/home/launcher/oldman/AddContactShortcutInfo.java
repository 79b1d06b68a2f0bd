/*
 * Launcher item for the "add new contact" tile. It carries a CREATE_SHORTCUT intent aimed at the
 * add-contacts component, and clicking it starts that shortcut-creation flow.
 */
package com.miui.home.launcher.oldman;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miui.home.R;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.widget.WidgetsVerticalAdapter;

public class AddContactShortcutInfo extends ShortcutInfo {
    public AddContactShortcutInfo(Context context) {
        this.mIntent = new Intent("android.intent.action.CREATE_SHORTCUT").setComponent(WidgetsVerticalAdapter.ADD_CONTACTS_COMPONENT);
        setTitle(context.getString(R.string.elder_man_add_new_contact));
        setIconDrawable(context.getDrawable(R.drawable.layout_list_plus));
    }

    @Override
    public boolean handleClick(Launcher launcher, View view) {
        // Launches the flow through the launcher's shortcut-creation path instead of a plain
        // activity start, then always returns true.
        launcher.startActivityForCreateShortcut(this.mIntent);
        return true;
    }
}
