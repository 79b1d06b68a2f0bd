package com.miui.home.launcher.commercial.preinstall.global;

import android.content.Context;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.RemoteShortcutInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.ShortcutsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a recommend or games folder on global builds, where apps offered for install may
 * be shown after the folder's own items.
 */
public class GlobalPreinstallableFolderShortcutsAdapter extends ShortcutsAdapter {
    private final List<RemoteShortcutInfo> mPreinstallAds = new ArrayList<>();

    public GlobalPreinstallableFolderShortcutsAdapter(Context context, FolderInfo info) {
        super(context, info);
    }

    @Override
    public int getCount() {
        return super.getCount() + mPreinstallAds.size();
    }

    @Override
    public ShortcutInfo getItem(int position) {
        int own = super.getCount();
        return position < own ? super.getItem(position) : mPreinstallAds.get(position - own);
    }

    public List<RemoteShortcutInfo> getShowingPreinstallList() {
        return mPreinstallAds;
    }

    /** Drops the offered apps, e.g. once the user has not agreed to the ads' privacy policy. */
    public void clearPreinstallAds() {
        if (!mPreinstallAds.isEmpty()) {
            mPreinstallAds.clear();
            notifyDataSetChanged();
        }
    }
}
