/*
 * Builds its row of four text entries once, when prepareToShow finds no content yet, and reuses it
 * on later shows, so prepareToShow must run before showWithFolmeAnim, which reads mEntries. Two
 * entries start activities through the launcher; the other two open launcher previews. Hiding
 * gathers one Folme handle per entry into mFolmes and starts each entry's hide with its own
 * listener.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.home.settings.MiuiHomeSettingActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import miuix.animation.Folme;
import miuix.animation.IFolme;
import miuix.animation.base.AnimConfig;

/**
 * The strip at the bottom of the edit mode with its entries (wallpaper, settings, home screen). It is built
 * each time it shows; a Folme hide ends when the hide of every entry has ended.
 */
public class EditingEntryThumbnailView extends EditModeThumbnailView {
    final Set<IFolme> mFolmes = new HashSet<>();
    private LinearLayout mEntries;

    public EditingEntryThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void prepareToShow() {
        // Already built: going on would add a second row of entries.
        if (getScreenCount() > 0) {
            return;
        }
        mEntries = new LinearLayout(getContext());
        mEntries.setGravity(Gravity.CENTER);
        addEntry(R.string.editing_entry_wallpaper, v -> startEntry(new Intent(Intent.ACTION_SET_WALLPAPER), v));
        addEntry(R.string.editing_entry_settings, v -> startEntry(new Intent(getContext(), MiuiHomeSettingActivity.class), v));
        addEntry(R.string.editing_entry_default_screen, v -> Application.getLauncher().showDefaultScreenPreview());
        addEntry(R.string.editing_entry_widgets, v -> Application.getLauncher().showWidgetsPreviewLayout(true));
        addView(mEntries);
    }

    private void addEntry(int title, View.OnClickListener listener) {
        TextView entry = new TextView(getContext());
        entry.setText(title);
        entry.setGravity(Gravity.CENTER);
        entry.setOnClickListener(listener);
        // Width 0 with weight 1 gives each entry an equal share of the row, so the four entries
        // take a quarter each.
        mEntries.addView(entry, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private static void startEntry(Intent intent, View v) {
        Application.getLauncher().startActivity(intent, null, v);
    }

    @Override
    public void showWithFolmeAnim() {
        setVisibility(View.VISIBLE);
        for (int i = 0; i < mEntries.getChildCount(); i++) {
            Folme.useAt(mEntries.getChildAt(i)).visible().show();
        }
    }

    @Override
    public void hideWithFolmeAnim() {
        // With nothing built or shown there is nothing to animate, so the hide completes at once
        // rather than waiting on listeners that would never fire.
        if (mEntries == null || getScreenCount() == 0) {
            onHideComplete();
            return;
        }
        // Cleared first so the set holds only the entries of this hide.
        mFolmes.clear();
        for (int i = 0; i < mEntries.getChildCount(); i++) {
            mFolmes.add(Folme.useAt(mEntries.getChildAt(i)));
        }
        new ArrayList<>(mFolmes).forEach(new EditingEntryHideConsumer(this));
    }

    public void _lambda$hideWithFolmeAnim$1$EditingEntryThumbnailView(IFolme folme) {
        // Each hide carries a listener bound to its own handle, so the end of each entry's hide
        // can be told apart.
        folme.visible().hide(new AnimConfig().addListeners(new EditingEntryThumbnailView$1(this, folme)));
    }
}
