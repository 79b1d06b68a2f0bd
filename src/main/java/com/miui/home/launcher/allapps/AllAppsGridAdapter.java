/*
 * Turns the rows of an AlphabeticalAppsList into RecyclerView views. The constructor registers
 * this adapter with the list, so each rebuild of the list's rows reaches the grid as DiffUtil
 * updates. Icon rows become ShortcutIcon cells of one span each, while the category-edit, Branch
 * and empty-search rows fill a whole grid row. BranchAdapterItemManager creates and binds the
 * Branch rows. The click listener is attached while views are created, so it should be set before
 * the grid first lays out.
 */
package com.miui.home.launcher.allapps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.BranchAdapterItemManager;
import com.mi.globallauncher.view.ReversibleTagGroup;
import com.miui.home.R;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;

/**
 * Shows the rows of the drawer's list in a grid: an app's icon per cell, or the empty-search text
 * across the row.
 */
public class AllAppsGridAdapter extends RecyclerView.Adapter<AllAppsGridAdapter.ViewHolder> {
    private final Launcher mLauncher;
    private final AlphabeticalAppsList mApps;
    private final int mAppsPerRow;
    /**
     * Starts as a no-op, so Branch rows bound before setTagClickListener still get a non-null
     * listener.
     */
    private ReversibleTagGroup.OnTagClickListener mTagClickListener = tag -> { };
    private View.OnClickListener mOnClickListener;
    private boolean mColorSelecting;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public AllAppsGridAdapter(Launcher launcher, AlphabeticalAppsList apps, int appsPerRow) {
        mLauncher = launcher;
        mApps = apps;
        mAppsPerRow = appsPerRow;
        // The list keeps this adapter and dispatches its row differences to it on every refresh.
        mApps.setAdapter(this);
    }

    /** Told when an icon or the category's edit row is tapped (the launcher by default). */
    public void setOnClickListener(View.OnClickListener listener) {
        // Icons read this only when they are created, so icon views that already exist keep the
        // listener they were given.
        mOnClickListener = listener;
    }

    /** While a colour is being picked the rows change without their animations. */
    public void setColorSelecting(boolean colorSelecting) {
        mColorSelecting = colorSelecting;
    }

    /** Told when a Branch suggestion tag is tapped. */
    public void setTagClickListener(ReversibleTagGroup.OnTagClickListener listener) {
        mTagClickListener = listener;
    }

    /** The grid's layout: the empty-search row takes the whole width. */
    public GridLayoutManager getLayoutManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, mAppsPerRow);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 apps per row, each icon takes 1 of the 4 spans, so four icons share a
                // row; every other row type takes all 4 spans.
                return getItemViewType(position) == BaseAlphabeticalAppsList.VIEW_TYPE_ICON ? 1 : mAppsPerRow;
            }
        });
        return layoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the list's current rows, which are the same rows the
        // list last diffed into this adapter.
        return mApps.getAdapterItems().get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return mApps.getAdapterItems().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BaseAlphabeticalAppsList.VIEW_TYPE_ICON) {
            ShortcutIcon icon = new ShortcutIcon(mLauncher, null);
            // Without a listener set here, taps go to the launcher, which also handles long
            // presses.
            icon.setOnClickListener(mOnClickListener != null ? mOnClickListener : mLauncher);
            icon.setOnLongClickListener(mLauncher);
            return new ViewHolder(icon);
        }
        if (viewType == BaseAlphabeticalAppsList.VIEW_TYPE_CATEGORY_EDIT) {
            TextView edit = new TextView(parent.getContext());
            edit.setText(R.string.all_apps_category_edit);
            edit.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener is looked up at tap time, so one set later still reaches this row; with
            // none set, the tap does nothing.
            edit.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            });
            return new ViewHolder(edit);
        }
        if (BranchAdapterItemManager.isBranchViewType(viewType)) {
            return BranchAdapterItemManager.onCreateViewHolder(parent, viewType);
        }
        // Any remaining type, the empty-search row, gets fixed text and needs no binding.
        TextView empty = new TextView(parent.getContext());
        empty.setText(R.string.app_category_select_empty);
        return new ViewHolder(empty);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseAlphabeticalAppsList.AdapterItem item = mApps.getAdapterItems().get(position);
        if (item.viewType == BaseAlphabeticalAppsList.VIEW_TYPE_ICON) {
            ShortcutIcon icon = (ShortcutIcon) holder.itemView;
            // The tag carries the row's AppInfo to whichever click or long-click handler receives
            // the view.
            icon.setTag(item.appInfo);
            icon.setTitle(item.appLabel);
            icon.setIcon(item.appDrawable != null ? item.appDrawable : mLauncher.getPackageManager().getDefaultActivityIcon());
        } else if (BranchAdapterItemManager.isBranchViewType(item.viewType)) {
            // A DARK drawer with alpha 100 still counts as light (100 < 128), so Branch rows are
            // styled for a light background.
            BranchAdapterItemManager.onBindViewHolder(holder, item,
                    DeviceConfig.getAllAppsColorMode().isLightMode(DeviceConfig.getAllAppsBackgroundAlpha()), mTagClickListener);
        }
    }
}
