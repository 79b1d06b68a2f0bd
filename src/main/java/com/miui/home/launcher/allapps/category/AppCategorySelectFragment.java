/*
 * Builds the custom-category editor on the launcher's app store. For an existing category it first
 * loads the stored name and picked apps, then hands them to an AppCategorySelectAdapterList that
 * drives the list, while the search field narrows it. Saving writes the name (inserting a new
 * category row on first save), replaces the category's favorites rows with the picked keys,
 * refreshes the saved snapshot and notifies the store. hasChanges compares against the saved name
 * and picks when the user backs out.
 */
package com.miui.home.launcher.allapps.category;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.LauncherCategory;
import com.miui.home.launcher.util.ComponentKey;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates a custom category, or edits the one its "category" argument names: a name field, the
 * app picker and a save button. Saving writes the name to the category table and the picked apps
 * to the category's favorites; leaving with unsaved changes asks first.
 */
public class AppCategorySelectFragment extends Fragment {
    private static final Uri CATEGORY_URI = Uri.parse("content://" + LauncherCategory.AUTHORITY + "/category");
    private static final Uri FAVORITES_URI = Uri.parse("content://" + LauncherCategory.AUTHORITY + "/favorites");
    /**
     * Integer.MIN_VALUE, or any value not above zero, means there is no stored category yet; save
     * then inserts one.
     */
    private int mCategoryId = Integer.MIN_VALUE;
    private String mSavedName = "";
    /**
     * Snapshot of the picks last loaded or saved; the list works on its own copy, so this stays
     * fixed until save.
     */
    private Set<ComponentKey> mSavedApps = new HashSet<>();
    private AppCategorySelectAdapterList mAppsList;
    private EditText mNameView;

    public static AppCategorySelectFragment newInstance(int categoryId) {
        AppCategorySelectFragment fragment = new AppCategorySelectFragment();
        Bundle bundle = new Bundle();
        // Read back in onViewCreated; a fragment made without this argument edits a new category.
        bundle.putInt("category", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_category_select_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mCategoryId = getArguments().getInt("category", Integer.MIN_VALUE);
        }
        List<AppInfo> apps = Application.getLauncher().getAllAppsStore().getApps();
        // Loaded before the list is built because the list copies the saved picks when it is
        // constructed.
        if (mCategoryId > 0) {
            loadCategory(apps);
        }
        mAppsList = new AppCategorySelectAdapterList(requireContext(), apps, mSavedApps);
        RecyclerView recyclerView = view.findViewById(R.id.app_category_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new AppCategorySelectAdapter(mAppsList));
        mNameView = view.findViewById(R.id.app_category_select_name);
        mNameView.setText(mSavedName);
        EditText searchView = view.findViewById(R.id.app_category_select_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the rows again at once.
                mAppsList.setQuery(s.toString());
            }
        });
        view.findViewById(R.id.app_category_select_save).setOnClickListener(new _$$Lambda$AppCategorySelectFragment$xmTXLQQ9p10wtO05TJcXsUAQSnk(this));
    }

    private void loadCategory(List<AppInfo> apps) {
        ContentResolver resolver = requireContext().getContentResolver();
        String[] args = {String.valueOf(mCategoryId)};
        // Only the first row's name is used; with no match the name stays empty.
        try (Cursor cursor = resolver.query(CATEGORY_URI, new String[]{"categoryName"}, "categoryId = ?", args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                mSavedName = cursor.getString(0);
            }
        }
        Set<String> keys = new HashSet<>();
        try (Cursor cursor = resolver.query(FAVORITES_URI, new String[]{"componentKey"}, "categoryId = ?", args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        }
        // Stored keys are matched by their string form against the current apps; a key with no
        // matching app is not picked.
        for (AppInfo app : apps) {
            if (keys.contains(app.toComponentKey().toString())) {
                mSavedApps.add(app.toComponentKey());
            }
        }
    }

    /** The category's id once saved; Integer.MIN_VALUE before a new one is saved. */
    /** Adds the app to the category being edited, or takes it out. */
    public void toggleApp(AppInfo app) {
        mAppsList.toggle(app);
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    private boolean hasChanges() {
        // Names are compared trimmed, so typing "Games " over a saved "Games" is not a change;
        // picks compare as sets, so order does not matter.
        return !mSavedName.equals(mNameView.getText().toString().trim()) || !mSavedApps.equals(mAppsList.getSelected());
    }

    public void _lambda$onViewCreated$2$AppCategorySelectFragment(View view) {
        // Saves first so the category is stored before the fragment is removed.
        save();
        close();
    }

    private void save() {
        ContentResolver resolver = requireContext().getContentResolver();
        String name = mNameView.getText().toString().trim();
        ContentValues values = new ContentValues();
        values.put("categoryName", name);
        if (mCategoryId > 0) {
            resolver.update(CATEGORY_URI, values, "categoryId = ?", new String[]{String.valueOf(mCategoryId)});
        } else {
            // insert returns the new row's URI and parseId reads its trailing id, so a second save
            // updates this row instead of adding another.
            mCategoryId = (int) ContentUris.parseId(resolver.insert(CATEGORY_URI, values));
        }
        // Every favorites row of the category is dropped and the current picks are rewritten, so
        // unpicked apps disappear from it.
        resolver.delete(FAVORITES_URI, "categoryId = ?", new String[]{String.valueOf(mCategoryId)});
        ContentValues[] rows = new ContentValues[mAppsList.getSelected().size()];
        int i = 0;
        for (ComponentKey key : mAppsList.getSelected()) {
            rows[i] = new ContentValues();
            rows[i].put("componentKey", key.toString());
            rows[i].put("categoryId", mCategoryId);
            i++;
        }
        resolver.bulkInsert(FAVORITES_URI, rows);
        mSavedName = name;
        // A copy, so later toggles in the list show up as changes again.
        mSavedApps = new HashSet<>(mAppsList.getSelected());
        Application.getLauncher().getAllAppsStore().notifyCategoriesChanged();
    }

    /** Leaves the picker; with unsaved changes only after the user agrees to drop them. */
    public boolean onBackPressed() {
        if (hasChanges()) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.app_category_select_discard)
                    .setPositiveButton(android.R.string.ok, new _$$Lambda$AppCategorySelectFragment$h5Ne1ixRHC3ilLeZoazDc6RVg9w(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            close();
        }
        // Back is consumed in both branches; choosing cancel in the dialog just dismisses it and
        // leaves the editor open.
        return true;
    }

    public void _lambda$onBackPressed$5$AppCategorySelectFragment(DialogInterface dialogInterface, int which) {
        // Unsaved edits are dropped; nothing is written.
        close();
    }

    private void close() {
        // Allows state loss so closing still works after the host has saved its state.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
