package com.miui.home.launcher.upgradelayout;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Process;

import com.miui.home.launcher.Application;
import com.miui.home.library.compat.UserManagerCompat;
import com.miui.home.launcher.LauncherSettings;

/**
 * An item of the upgrade layout: its cell, span, screen and container, and the app (package and
 * class) it starts. Parsing fills mValues with these; each kind adds its type and writes the row.
 */
public class UpgradeLayoutItemInfo implements UpgradeLayoutNode {
    public final int mCellX;
    public final int mCellY;
    public final int mSpanX;
    public final int mSpanY;
    public final long mScreenId;
    public final long mContainer;
    public final String mTitle;
    public final String mClassName;
    public final String mPackageName;
    public final int mItemFlags;
    public ContentValues mValues;

    public UpgradeLayoutItemInfo(int x, int y, int spanX, int spanY, long screenId, long container, String title, String className, String packageName, int itemFlags) {
        this.mCellX = x;
        this.mCellY = y;
        this.mSpanX = spanX;
        this.mSpanY = spanY;
        this.mScreenId = screenId;
        this.mContainer = container;
        this.mTitle = title;
        this.mClassName = className;
        this.mPackageName = packageName;
        this.mItemFlags = itemFlags;
    }

    /** Whether the item names an app; items without one (empty slots of the layout) write no row. */
    protected boolean hasComponent() {
        return this.mPackageName != null && this.mClassName != null;
    }

    @Override
    public void parse(UpgradeLayoutContext context) {
        this.mValues = new ContentValues();
        this.mValues.put("profileId", UserManagerCompat.getInstance(Application.getInstance()).getSerialNumberForUser(Process.myUserHandle()));
        this.mValues.put("container", this.mContainer);
        // Only desktop items sit on a screen.
        if (this.mContainer == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
            this.mValues.put("screen", this.mScreenId);
        }
        this.mValues.put("cellX", this.mCellX);
        this.mValues.put("cellY", this.mCellY);
        this.mValues.put("spanX", this.mSpanX);
        this.mValues.put("spanY", this.mSpanY);
        this.mValues.put("itemFlags", this.mItemFlags);
        if (hasComponent()) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(this.mPackageName, this.mClassName))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            this.mValues.put("intent", intent.toUri(0));
        }
    }
}
