package com.miui.home.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.miui.home.launcher.operationicon.MarketCustomizeIconManager;
import com.miui.home.launcher.util.ComponentKey;

import java.util.HashMap;

/**
 * App icons read from the package manager, kept per component and user.
 */
public class IconCache {
    private final HashMap<ComponentKey, Drawable> mCache = new HashMap<>();
    // Big icons (icons over more than one cell) of components, shown instead of their icons.
    private final HashMap<ComponentName, Drawable> mBigIcons = new HashMap<>();

    /** The activity's icon, else its app's, else the system default icon. */
    public Drawable getIcon(Context context, Intent intent, UserHandle user) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return context.getPackageManager().getDefaultActivityIcon();
        }
        ComponentKey key = new ComponentKey(component, user);
        synchronized (mCache) {
            if (mBigIcons.containsKey(component)) {
                return mBigIcons.get(component);
            }
            Drawable icon = mCache.get(key);
            if (icon == null) {
                PackageManager pm = context.getPackageManager();
                try {
                    icon = pm.getActivityIcon(component);
                } catch (PackageManager.NameNotFoundException e) {
                    icon = pm.getDefaultActivityIcon();
                }
                if (MarketCustomizeIconManager.isCustomizeIcon(icon)) {
                    MarketCustomizeIconManager.registerCustomizeIcon(icon);
                }
                mCache.put(key, icon);
            }
            return icon;
        }
    }

    /** The activity's label, or null when it is not installed. */
    public CharSequence getTitle(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getActivityInfo(component, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Shows the big icon for the component from now on; null goes back to its own icon. */
    public void updateBigIcons(ComponentName component, Drawable bigIcon) {
        synchronized (mCache) {
            if (bigIcon == null) {
                mBigIcons.remove(component);
            } else {
                mBigIcons.put(component, bigIcon);
            }
        }
    }

    public void remove(ComponentName component, UserHandle user) {
        synchronized (mCache) {
            mCache.remove(new ComponentKey(component, user));
        }
    }
}
