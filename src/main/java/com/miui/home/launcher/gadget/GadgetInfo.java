package com.miui.home.launcher.gadget;

import android.content.Context;
import android.database.Cursor;

import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.ItemQuery;

/**
 * A gadget (item type 5) on a screen: a built-in little widget of the launcher. Its row's
 * appWidgetId column says which gadget (GADGET_*), and an MTZ gadget's uri column the path of
 * its MAML package.
 */
public class GadgetInfo extends ItemInfo {
    public static final int GADGET_CLEAR_BUTTON = 1;
    public static final int GADGET_POWER_CLEAR_BUTTON = 2;
    public static final int GADGET_MTZ = 3;
    public int gadgetId;
    public String resPath;

    public GadgetInfo() {
        this.itemType = 5;
    }

    @Override
    public void load(Context context, Cursor c) {
        super.load(context, c);
        this.gadgetId = c.getInt(ItemQuery.APPWIDGET_ID);
        this.resPath = c.getString(ItemQuery.URI);
    }

    /** The view of the gadget, or null for an id no gadget has. */
    public Gadget createGadget(Context context) {
        Gadget gadget;
        switch (gadgetId) {
            case GADGET_CLEAR_BUTTON:
                gadget = new NormalClearButton(context);
                break;
            case GADGET_POWER_CLEAR_BUTTON:
                gadget = new PowerClearButton(context);
                break;
            case GADGET_MTZ:
                gadget = new MtzGadget(context, resPath, mTitle == null ? "" : mTitle.toString());
                break;
            default:
                return null;
        }
        gadget.setTag(this);
        return gadget;
    }
}
