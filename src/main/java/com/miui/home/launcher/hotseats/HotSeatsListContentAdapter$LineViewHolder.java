/*
 * Holds a list cell whose width is the hotseat cell width minus the icon width, fixed so flexbox
 * neither stretches nor shrinks it.
 */
package com.miui.home.launcher.hotseats;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.miui.home.R;
import com.miui.home.launcher.DeviceConfig;

class LineViewHolder extends ViewHolder
{
    public LineViewHolder(FlexboxItemContainer itemView, View content) {
        super(itemView, content);
        FlexboxLayoutManager.LayoutParams params = (FlexboxLayoutManager.LayoutParams) itemView.getLayoutParams();
        int width = DeviceConfig.getHotSeatsCellWidth() - DeviceConfig.getIconWidth();
        // Example: a cell width of 120 and an icon width of 130 give -10, so the dimension
        // resource is used instead.
        if (width <= 0) {
            width = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.hotseat_list_item_width);
        }
        params.width = width;
        params.height = DeviceConfig.getHotSeatsCellHeight();
        params.setMaxWidth(params.width);
        params.setMinWidth(params.width);
        float f = params.width / 2.0f;
        itemView.setPivotX(f);
        // The vertical pivot sits at half the content height, not half the cell height, so scaling
        // centers on the icon area.
        itemView.setPivotY(((float) DeviceConfig.getHotSeatsCellContentHeight()) / 2.0f);
    }
}
