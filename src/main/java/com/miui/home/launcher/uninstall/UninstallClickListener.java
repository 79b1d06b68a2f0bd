/*
 * Click handler that flips a text view's selected state and mirrors it into a string set of
 * package names in shared preferences, adding or removing each given shortcut's package.
 */
package com.miui.home.launcher.uninstall;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miui.home.launcher.ShortcutInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The "don't show again" option of the uninstall dialog: each click turns it on or off for the
 * shortcut's package, kept in the launcher's preferences.
 */
public class UninstallClickListener implements View.OnClickListener {
    static final String PREFS = "uninstall_dialog";
    static final String KEY_NOT_SHOW_AGAIN = "not_show_again_packages";
    private final List<ShortcutInfo> mShortcutInfos;
    private final TextView mTextView;
    private final Context mContext;

    public UninstallClickListener(List<ShortcutInfo> shortcutInfos, TextView textView, Context context) {
        this.mShortcutInfos = shortcutInfos;
        this.mTextView = textView;
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        // The view's own selected state decides the outcome; the stored set is rewritten to match
        // it, not read to decide.
        boolean selected = !mTextView.isSelected();
        mTextView.setSelected(selected);
        // The set returned by getStringSet must not be modified, so it is copied first; a missing
        // key starts from an empty set.
        Set<String> packages = new HashSet<>(mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_NOT_SHOW_AGAIN, new HashSet<>()));
        for (ShortcutInfo shortcutInfo : mShortcutInfos) {
            if (selected) {
                packages.add(shortcutInfo.getPackageName());
            } else {
                // Removing an absent package does nothing, and adding one already present keeps a
                // single copy, so repeated clicks leave the set consistent.
                packages.remove(shortcutInfo.getPackageName());
            }
        }
        // apply() saves the change in the background, without blocking the click.
        mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_NOT_SHOW_AGAIN, packages).apply();
    }
}
