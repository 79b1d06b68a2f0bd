/*
 * Holds the picker's apps, sorted once by title with the locale's Collator, and the set of picked
 * component keys. It rebuilds the flat row list from them after each toggle or query change.
 * refresh snapshots the old rows, rebuilds, and lets DiffUtil dispatch only the changed rows to
 * the registered adapter. With no adapter yet, the rows are rebuilt without notifying anyone.
 */
package com.miui.home.launcher.allapps.category;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.util.ComponentKey;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The rows of the app picker of a custom category: every app by label under a section per first
 * letter, each marked when picked. With a query only the apps whose label holds it show, without
 * sections, or the empty-search row when none does.
 */
public class AppCategorySelectAdapterList {
    private final List<AppInfo> mApps = new ArrayList<>();
    /**
     * Component keys of the picked apps; getSelected returns this live set, not a copy.
     */
    private final Set<ComponentKey> mSelected = new HashSet<>();
    private final List<AdapterItem> mItems = new ArrayList<>();
    private final AppCategorySelectAdapterListItemCallback mItemCallback = new AppCategorySelectAdapterListItemCallback(this);
    private RecyclerView.Adapter<?> mAdapter;
    /**
     * The trimmed, lower-cased query; empty means the full sectioned list.
     */
    private String mQuery = "";

    public AppCategorySelectAdapterList(Context context, List<AppInfo> apps, Set<ComponentKey> selected) {
        mApps.addAll(apps);
        Collator collator = Collator.getInstance();
        Collections.sort(mApps, (a, b) -> collator.compare(String.valueOf(a.mTitle), String.valueOf(b.mTitle)));
        mSelected.addAll(selected);
        updateItems();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
    }

    List<AdapterItem> getItems() {
        return mItems;
    }

    public Set<ComponentKey> getSelected() {
        return mSelected;
    }

    public void toggle(AppInfo app) {
        ComponentKey key = app.toComponentKey();
        // remove returns false when the key was absent, so one call both drops a picked app and
        // picks an unpicked one.
        if (!mSelected.remove(key)) {
            mSelected.add(key);
        }
        refresh();
    }

    public void setQuery(String query) {
        // A null or all-space query becomes empty and brings back the sectioned list.
        mQuery = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        refresh();
    }

    private void refresh() {
        // Copied before updateItems clears mItems, so the diff compares the old rows with the new
        // ones.
        List<AdapterItem> oldItems = new ArrayList<>(mItems);
        updateItems();
        if (mAdapter == null) {
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return mItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return mItemCallback.areItemsTheSame(oldItems.get(oldPosition), mItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return mItemCallback.areContentsTheSame(oldItems.get(oldPosition), mItems.get(newPosition));
            }
        }).dispatchUpdatesTo(mAdapter);
    }

    private void updateItems() {
        mItems.clear();
        if (!mQuery.isEmpty()) {
            for (AppInfo app : mApps) {
                // A case-insensitive substring match in the default locale: query "cam" matches
                // "Camera" and "Webcam"; untitled apps never match.
                if (app.mTitle != null && app.mTitle.toString().toLowerCase(Locale.getDefault()).contains(mQuery)) {
                    mItems.add(AdapterItem.asApp(app, mSelected.contains(app.toComponentKey())));
                }
            }
            if (mItems.isEmpty()) {
                mItems.add(AdapterItem.asEmptySearch());
            }
            return;
        }
        String lastSection = null;
        for (AppInfo app : mApps) {
            String section = getSection(app);
            // Because the apps are sorted, there is one header per run of equal sections: "alarm",
            // "Browser", "bus" yield A, alarm, B, Browser, bus.
            if (!section.equals(lastSection)) {
                mItems.add(AdapterItem.asSection(section));
                lastSection = section;
            }
            mItems.add(AdapterItem.asApp(app, mSelected.contains(app.toComponentKey())));
        }
    }

    private static String getSection(AppInfo app) {
        String label = app.mTitle == null ? "" : app.mTitle.toString().trim();
        // Blank labels and labels starting with a non-letter, such as "2048", fall under "#".
        if (label.isEmpty() || !Character.isLetter(label.codePointAt(0))) {
            return "#";
        }
        // Uses the whole first code point, so a letter outside the 16-bit range stays intact
        // before upper-casing.
        return new String(Character.toChars(label.codePointAt(0))).toUpperCase(Locale.getDefault());
    }
}
