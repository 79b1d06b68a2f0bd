/*
 * Holds a list cell for a shortcut or folder icon, hides the icon's title and fixes the wrapper to
 * the list cell width.
 */
package com.miui.home.launcher.hotseats;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemIcon;

class ShortcutViewHolder extends ViewHolder
{
    ShortcutViewHolder(FlexboxItemContainer itemView, View content) {
        super(itemView, content);
        if (content instanceof ItemIcon) {
            ((ItemIcon) content).setIsHideTitle(true);
        }
        FlexboxLayoutManager.LayoutParams params = (FlexboxLayoutManager.LayoutParams) itemView.getLayoutParams();
        params.width = DeviceConfig.getHotSeatsListCellWidth();
        params.height = DeviceConfig.getHotSeatsCellHeight();
        // Equal minimum and maximum widths keep flexbox from stretching or shrinking the cell.
        params.setMaxWidth(params.width);
        params.setMinWidth(params.width);
        float f = params.width / 2.0f;
        itemView.setPivotX(f);
        itemView.setPivotY(((float) DeviceConfig.getHotSeatsCellContentHeight()) / 2.0f);
        // The wrapper and its content get the same pivot, so both scale around one point:
        // horizontally centered, at half the content height.
        content.setPivotX(f);
        content.setPivotY(((float) DeviceConfig.getHotSeatsCellContentHeight()) / 2.0f);
    }
}
