package com.miui.home.launcher.allapps.category.fragment;

import android.os.Process;

import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.util.ItemInfoMatcher;

/** The page of the apps of the user's own profile. */
public class PersonalCategoryAppListFragment extends CategoryAppListFragment {
    @Override
    protected ItemInfoMatcher getItemInfoMatcher(int categoryId) {
        return info -> info instanceof ShortcutInfo && Process.myUserHandle().equals(((ShortcutInfo) info).getUser());
    }
}
