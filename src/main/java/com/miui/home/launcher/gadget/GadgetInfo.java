package com.miui.home.launcher.gadget;

import com.miui.home.launcher.ItemInfo;

/** A gadget (item type 5) on a screen: a built-in little widget of the launcher. */
public class GadgetInfo extends ItemInfo {
    public GadgetInfo() {
        this.itemType = 5;
    }
}
