/*
 * Keeps its own copy of the items and binds each one into an inflated widget cell, passing that
 * cell the details callback, the long-press listener and the shared preview loader. setItems
 * replaces the whole list and redraws every row.
 */
package com.miui.home.launcher.widget;

import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.WidgetPreviewLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the widget picker: a WidgetCell per widget provider.
 */
public class WidgetsHorizontalAdapter extends RecyclerView.Adapter<WidgetsHorizontalAdapter.ViewHolder> {
    /**
     * The adapter's own list; setItems copies into it, so later changes to the caller's list do
     * not reach it.
     */
    private final List<ItemInfo> mItems = new ArrayList<>();
    private final WidgetPreviewLoader mWidgetPreviewLoader;
    private WidgetDetailsCallback mWidgetDetailsCallback;
    private View.OnLongClickListener mOnLongClickListener;

    static class ViewHolder extends com.miui.home.launcher.widget.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    public WidgetsHorizontalAdapter(WidgetPreviewLoader widgetPreviewLoader) {
        this.mWidgetPreviewLoader = widgetPreviewLoader;
    }

    public void setItems(List<? extends ItemInfo> items) {
        this.mItems.clear();
        this.mItems.addAll(items);
        // A full refresh: every visible cell is bound again, with no per-item animations.
        notifyDataSetChanged();
    }

    public void setWidgetDetailsCallback(WidgetDetailsCallback widgetDetailsCallback) {
        this.mWidgetDetailsCallback = widgetDetailsCallback;
    }

    /** Told of a long press on a cell: the picker picks its widget up. */
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the list itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ItemInfo itemInfo = this.mItems.get(position);
        viewHolder.mItemInfo = itemInfo;
        // Set on every bind because holders are recycled; a callback or listener set later reaches
        // only cells bound after that.
        viewHolder.mWidgetCell.setWidgetDetailsCallback(this.mWidgetDetailsCallback);
        viewHolder.mWidgetCell.setOnLongClickListener(this.mOnLongClickListener);
        // The holder's item is set before the cell is filled, and each bind gets a fresh Matrix,
        // so no transform is carried over from the holder's earlier item.
        viewHolder.mWidgetCell.applyFromCellItem(itemInfo, viewHolder, new Matrix(), this.mWidgetPreviewLoader);
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }
}
