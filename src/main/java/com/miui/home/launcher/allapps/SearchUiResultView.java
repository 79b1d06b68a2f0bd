package com.miui.home.launcher.allapps;

import android.content.ComponentName;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.util.ComponentKey;

import java.util.ArrayList;

/**
 * A list of the drawer's search showing the apps that match the query.
 */
public interface SearchUiResultView {
    RecyclerView getActiveRecyclerView();

    ShortcutIcon getShowingShortcutIcon(ComponentName componentName, int userId);

    /** Shows the matching apps, best first; a null list shows none. */
    void setSearchResult(String query, ArrayList<ComponentKey> apps);
}
