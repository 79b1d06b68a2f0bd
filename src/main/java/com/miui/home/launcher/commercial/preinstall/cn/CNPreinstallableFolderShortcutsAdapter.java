package com.miui.home.launcher.commercial.preinstall.cn;

import android.content.Context;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.RemoteShortcutInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.ShortcutsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a recommend or hot folder on domestic builds, where apps offered for install may
 * be shown after the folder's own items, filling up the folder's last row.
 */
public class CNPreinstallableFolderShortcutsAdapter extends ShortcutsAdapter {
    private static final int COLUMNS = 3;
    private final List<RemoteShortcutInfo> mPreinstallAds = new ArrayList<>();

    public CNPreinstallableFolderShortcutsAdapter(Context context, FolderInfo info) {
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

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    /** The cells left in the folder's last row (a full row when the items fill their rows). */
    public int getRestCapacity() {
        return COLUMNS - mInfo.count() % COLUMNS;
    }

    public List<RemoteShortcutInfo> getShowingPreinstallList() {
        return mPreinstallAds;
    }

    public void setData(List<RemoteShortcutInfo> preinstallAds, boolean animator) {
        mPreinstallAds.clear();
        if (preinstallAds != null) {
            mPreinstallAds.addAll(preinstallAds);
        }
        notifyDataSetChanged();
    }

    public void clearPreinstallAds() {
        mPreinstallAds.clear();
    }
}
