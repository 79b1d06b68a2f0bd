/*
 * Holds one widget picker row, whose root view must be a WidgetCell; mItemInfo is compared by
 * WidgetCell.onPreviewLoaded to drop preview results meant for an earlier item.
 */
package com.miui.home.launcher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.ItemInfo;

class ViewHolder extends RecyclerView.ViewHolder {
    public ItemInfo mItemInfo;
    public ImageView mImageView;
    public TextView mTextView;
    public WidgetCell mWidgetCell;

    public ViewHolder(View view) {
        super(view);
        this.mWidgetCell = (WidgetCell) view;
        // Preview and name views are looked up once here.
        this.mImageView = (ImageView) this.mWidgetCell.findViewById(R.id.widgetPreview);
        this.mTextView = (TextView) this.mWidgetCell.findViewById(R.id.widgetName);
    }
}
