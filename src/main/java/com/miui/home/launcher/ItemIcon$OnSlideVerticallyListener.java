/*
 * Callback that receives the item icon that was slid vertically.
 */
package com.miui.home.launcher;

interface OnSlideVerticallyListener {
    public void onSlideVertically(ItemIcon icon);
}
