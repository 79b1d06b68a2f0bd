/*
 * Base item info that holds an icon drawable, a flag to hide the app message, and runtime status
 * bit flags that decide whether the item is disabled.
 */
package com.miui.home.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class ItemInfoWithIconAndMessage extends ItemInfo {
    protected Drawable mIconDrawable;
    protected boolean mHideApplicationMessage;
    public int runtimeStatusFlags = 0;

    public ItemInfoWithIconAndMessage() {
    }

    public Drawable getIconDrawable() {
        return this.mIconDrawable;
    }

    public Bitmap getIconBitmap() {
        // Only a BitmapDrawable icon yields a bitmap; other drawable types and a null icon return
        // null.
        if (this.mIconDrawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)this.mIconDrawable).getBitmap();
        }
        return null;
    }

    public int getRuntimeStatusFlags() {
        return this.runtimeStatusFlags;
    }

    @Override
    public boolean isDisabled() {
        // Mask 63 covers the low six bits, and any of them set means disabled; for example, flags
        // 64 alone give false and flags 65 give true.
        return (this.runtimeStatusFlags & 63) != 0;
    }

    public boolean isHideApplicationMessage() {
        return this.mHideApplicationMessage;
    }

    public void setHideApplicationMessage(boolean hideMessage) {
        this.mHideApplicationMessage = hideMessage;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.mIconDrawable = iconDrawable;
    }

    public void setRuntimeStatusFlags(int flags) {
        this.runtimeStatusFlags = flags;
    }
}
