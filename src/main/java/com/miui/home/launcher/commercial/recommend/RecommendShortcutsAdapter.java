/*
 * Feeds a folder's recommended apps to its view. setItems replaces the held list and asks the view
 * to redraw. getView builds a shortcut icon for each position with the launcher given to
 * setLauncher, and sends a click back to the controller with that item's RecommendInfo. mLauncher
 * is set only by setLauncher, so an icon built before that call gets a null launcher.
 */
package com.miui.home.launcher.commercial.recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.CommercialRemoteShortcutInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps a folder's recommend controller holds, as small icons; a click is the controller's.
 */
public class RecommendShortcutsAdapter extends BaseAdapter {
    private final RecommendController mController;
    /**
     * The adapter's own list: setItems copies into it, so later changes to the caller's list reach
     * the view only when setItems runs again.
     */
    private final List<CommercialRemoteShortcutInfo> mItems = new ArrayList<>();
    private Launcher mLauncher;

    public RecommendShortcutsAdapter(RecommendController controller) {
        mController = controller;
    }

    RecommendController getController() {
        return mController;
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Shows the controller's recommendations afresh. */
    void setItems(List<CommercialRemoteShortcutInfo> items) {
        // Clearing first leaves exactly the new items; any duplicates in the input are kept.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CommercialRemoteShortcutInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommercialRemoteShortcutInfo info = getItem(position);
        // convertView is ignored, so each call builds a new icon.
        ShortcutIcon icon = ShortcutIcon.fromInfo(mLauncher, info, Application.getLauncherApplication().getIconCache());
        // Captures this position's info, so the click reports the app this icon was built for.
        icon.setOnClickListener(v -> mController.onRecommendAppClick(info.getRecommendInfo()));
        return icon;
    }
}
