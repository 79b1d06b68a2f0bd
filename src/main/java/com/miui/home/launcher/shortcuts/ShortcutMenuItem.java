/*
 * Holds the data for one shortcut-menu entry: target component, user, icon and two titles.
 * Subclasses supply the click listener. isValid requires everything except the long title, and
 * isEquals matches a ShortcutInfo by component and user only for a valid item.
 */
package com.miui.home.launcher.shortcuts;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.view.View;

import com.miui.home.launcher.ShortcutInfo;

public abstract class ShortcutMenuItem {
    private ComponentName mComponentName;
    private Drawable mIconDrawable;
    private CharSequence mLongTitle;
    private CharSequence mShortTitle;
    private UserHandle mUserHandle;

    public abstract View.OnClickListener getOnClickListener();

    public boolean isEquals(ShortcutInfo shortcutInfo) {
        // isValid runs first so that mComponentName and mUserHandle are non-null before equals is
        // called on them.
        if (isValid() && this.mComponentName.equals(shortcutInfo.getComponentName()) && this.mUserHandle.equals(shortcutInfo.getUser())) {
            return true;
        }
        return false;
    }

    public boolean isValid() {
        // The long title may be null, because the row container falls back to the short title.
        if (!(this.mShortTitle == null || this.mIconDrawable == null || this.mUserHandle == null || this.mComponentName == null || getOnClickListener() == null)) {
            return true;
        }
        return false;
    }

    public ComponentName getComponentName() {
        return this.mComponentName;
    }

    public Drawable getIconDrawable() {
        return this.mIconDrawable;
    }

    public CharSequence getLongTitle() {
        return this.mLongTitle;
    }

    public String getPackage() {
        // Returns null when no component has been set yet.
        return this.mComponentName == null ? null : this.mComponentName.getPackageName();
    }

    public CharSequence getShortTitle() {
        return this.mShortTitle;
    }

    public UserHandle getUserHandle() {
        return this.mUserHandle;
    }

    public void setComponentName(ComponentName componentName) {
        this.mComponentName = componentName;
    }

    public void setIconDrawable(Drawable drawable) {
        this.mIconDrawable = drawable;
    }

    public void setLongTitle(CharSequence charSequence) {
        this.mLongTitle = charSequence;
    }

    public void setShortTitle(CharSequence charSequence) {
        this.mShortTitle = charSequence;
    }

    public void setUserHandle(UserHandle userHandle) {
        this.mUserHandle = userHandle;
    }
}
