/*
 * Matches items whose user is not the calling process's own, and inflates its own layout in place
 * of the base list's.
 */
package com.miui.home.launcher.allapps.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.home.R;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.util.ItemInfoMatcher;

/** The page of the work profile's apps, with the footer that pauses or resumes them. */
public class WorkCategoryAppListFragment extends CategoryAppListFragment {
    @Override
    protected ItemInfoMatcher getItemInfoMatcher(int categoryId) {
        // Anything other than a ShortcutInfo fails. A ShortcutInfo of any user but this process's
        // passes.
        return info -> info instanceof ShortcutInfo && !android.os.Process.myUserHandle().equals(((ShortcutInfo) info).getUser());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must still hold the list view and the fast scroller that the base
        // onViewCreated looks up by id.
        return inflater.inflate(R.layout.all_apps_work_list_fragment, container, false);
    }
}
