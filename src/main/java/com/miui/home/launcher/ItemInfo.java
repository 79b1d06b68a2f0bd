package com.miui.home.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * One item of the launcher: a row of the favorites table placed in a container (the desktop,
 * the hotseat or a folder) at a cell and span of a screen.
 */
public class ItemInfo implements Cloneable {
    public long id = -1;
    public int itemType;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int itemFlags;
    /** The user (profile) the item belongs to. */
    public android.os.UserHandle user = android.os.Process.myUserHandle();
    public CharSequence mTitle;
    public CharSequence mLabel;

    public CharSequence getLable() {
        return mLabel;
    }

    /** The component the item starts; null for items that start none (folders, widgets). */
    public android.content.ComponentName getTargetComponent() {
        return null;
    }

    public void load(Context context, Cursor c) {
        this.id = c.getLong(ItemQuery.ID);
        this.cellX = c.getInt(ItemQuery.CELLX);
        this.cellY = c.getInt(ItemQuery.CELLY);
        this.spanX = c.getInt(ItemQuery.SPANX);
        this.spanY = c.getInt(ItemQuery.SPANY);
        this.screenId = c.getLong(ItemQuery.SCREEN);
        this.itemType = c.getInt(ItemQuery.ITEM_TYPE);
        this.container = c.getLong(ItemQuery.CONTAINER);
        this.itemFlags = c.getInt(ItemQuery.ITEM_FLAGS);
    }

    public void onAddToDatabase(Context context, ContentValues values) {
        values.put("itemType", this.itemType);
        values.put("container", this.container);
        values.put("screen", this.screenId);
        values.put("cellX", this.cellX);
        values.put("cellY", this.cellY);
        values.put("spanX", this.spanX);
        values.put("spanY", this.spanY);
        values.put("itemFlags", this.itemFlags);
    }

    public boolean areContentsTheSame(ItemInfo theOther) {
        return theOther != null && this.id == theOther.id && this.itemType == theOther.itemType
                && this.container == theOther.container && this.screenId == theOther.screenId
                && this.cellX == theOther.cellX && this.cellY == theOther.cellY
                && this.spanX == theOther.spanX && this.spanY == theOther.spanY;
    }

    public boolean canBeDeleted(Context context) {
        return true;
    }

    /** An app. */
    public boolean isApplicatoin() {
        return this.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** What accessibility says once the item is deleted; null for an item without a title. */
    public String getAnnounceForDelete() {
        return this.mTitle == null ? null : Application.getInstance().getString(com.miui.home.R.string.item_removed, this.mTitle);
    }

    public boolean canAcceptByHotSeats() {
        return false;
    }

    /** The user the item belongs to; items without one are the launcher's own user's. */
    public android.os.UserHandle getUser() {
        return this.user != null ? this.user : android.os.Process.myUserHandle();
    }

    /** Called when the item is opened (or a menu entry of it is used). */
    public void onLaunch() {
    }

    /** An app the dock recommends (not one the user put there). */
    public boolean isInHotseatRecommend() {
        return false;
    }

    public boolean canShowShortcutMenu() {
        return false;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isFolder() {
        return false;
    }

    public boolean isInFolder() {
        return this.container >= 0;
    }

    public boolean isInHotseat() {
        return this.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT;
    }

    public boolean isInWorkspace() {
        return this.container == LauncherSettings.Favorites.CONTAINER_DESKTOP;
    }

    @Override
    public ItemInfo clone() {
        try {
            return (ItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The item's fields for the log. */
    public String printDetail() {
        return toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + this.id + " type=" + this.itemType + " container=" + this.container
                + " screen=" + this.screenId + " cell=" + this.cellX + "," + this.cellY + " span=" + this.spanX + "," + this.spanY
                + " title=" + this.mTitle + ")";
    }

    /** Ends what the item waits for once its drag is over; a plain item waits for nothing. */
    public void finishPending() {
    }
}
