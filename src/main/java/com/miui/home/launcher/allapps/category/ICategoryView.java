/*
 * Contract for one category's page in the all-apps view, letting callers read its category id,
 * list and app data, look up a shown icon, and drive its scrolling, updating and reset.
 */
package com.miui.home.launcher.allapps.category;

import android.content.ComponentName;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.allapps.AlphabeticalAppsList;

public interface ICategoryView {
    void bindCategoryUpdate();

    RecyclerView getActiveRecyclerView();

    AlphabeticalAppsList getAllAppsAlphabeticalAppsList();

    int getCategoryId();

    ShortcutIcon getShowingShortcutIcon(ComponentName componentName, int currentScreenId);

    void onScrollUpEnd();

    void resetView();

    boolean shouldContainerScroll(MotionEvent ev);
}
