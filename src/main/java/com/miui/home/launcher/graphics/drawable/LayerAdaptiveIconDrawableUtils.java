/*
 * Static helpers for layered adaptive icons: collecting ShortcutIcon children of a view group,
 * checking platform support, and building a drawable that holds only a user badge.
 */
package com.miui.home.launcher.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;

import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.common.LauncherIconSizeProvider;
import com.miui.home.launcher.common.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayerAdaptiveIconDrawableUtils {
    public static List<ShortcutIcon> getAllShortcutIconsFromParent(ViewGroup viewGroup) {
        // A null or childless group returns the shared immutable empty list, which callers must
        // not modify. Otherwise a new list holds the direct ShortcutIcon children in child order,
        // without searching deeper.
        if (viewGroup == null || viewGroup.getChildCount() <= 0) {
            return Collections.emptyList();
        }
        ArrayList<ShortcutIcon> resultList = new ArrayList<>();
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ShortcutIcon) {
                resultList.add((ShortcutIcon) view);
            }
        }
        return resultList;
    }

    public static boolean isSupport() {
        // Support is tied only to the platform being Oreo or newer.
        return Utilities.ATLEAST_OREO;
    }

    public static Drawable getBadgeDrawable(Context context, UserHandle user) {
        // The base is a blank ARGB_8888 bitmap at launcher icon size, so the result holds only
        // whatever badge the package manager draws for this user over transparent pixels.
        BitmapDrawable bitmapDrawableBase = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(LauncherIconSizeProvider.getInstance().getLauncherIconWidth(), LauncherIconSizeProvider.getInstance().getLauncherIconHeight(), Bitmap.Config.ARGB_8888));
        return context.getPackageManager().getUserBadgedIcon(bitmapDrawableBase, user);
    }
}
