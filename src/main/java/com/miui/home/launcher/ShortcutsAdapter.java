package com.miui.home.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The items of an open folder, as views of its grid.
 */
public class ShortcutsAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final FolderInfo mInfo;

    public ShortcutsAdapter(Context context, FolderInfo info) {
        mContext = context;
        mInfo = info;
    }

    @Override
    public int getCount() {
        return mInfo.count();
    }

    @Override
    public ShortcutInfo getItem(int position) {
        return mInfo.getContents().get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ShortcutIcon.fromInfo(mContext, getItem(position), Application.getLauncherApplication().getIconCache());
    }

    /** The item's place in the folder, or -1 when it is not in it. */
    public int getFolderItemIndex(ShortcutInfo info) {
        return mInfo.getContents().indexOf(info);
    }

    /** Folders with recommended apps add or drop them; a plain folder has none. */
    public void onRecommendAppsEnableChanged(boolean enable) {
    }

    /** The folder was bound to the launcher again; the list is shown afresh. */
    public void onBinded(boolean isCleared) {
        notifyDataSetChanged();
    }
}
