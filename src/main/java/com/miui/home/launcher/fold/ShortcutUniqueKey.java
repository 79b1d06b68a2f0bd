/*
 * Builds a shortcut's identity key from its intent URI plus its name, and returns "" for a null
 * intent.
 */
package com.miui.home.launcher.fold;

import android.content.Intent;

import com.miui.home.launcher.interfaces.IUniqueKey;

public class ShortcutUniqueKey implements IUniqueKey {
    @Override
    public String makeUniqueKey(Intent appIntent, String name) {
        if (appIntent == null) {
            return "";
        }
        // Works on a copy so the caller's intent keeps its flags, categories and package. Clearing
        // these on the copy makes intents that differ only in them produce the same key.
        Intent copyIntent = new Intent(appIntent);
        copyIntent.setFlags(0);
        if (copyIntent.getCategories() != null) {
            copyIntent.getCategories().clear();
        }
        if (copyIntent.getComponent() != null && copyIntent.getComponent().getPackageName().equals(copyIntent.getPackage())) {
            copyIntent.setPackage(null);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(copyIntent.toUri(0));
        sb.append(";#shortcut_name:");
        sb.append(name);
        // For the name "Mail" the result has the form "<uri>;#shortcut_name:Mail;end".
        sb.append(";end");
        return sb.toString();
    }
}
