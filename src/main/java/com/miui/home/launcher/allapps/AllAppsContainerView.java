package com.miui.home.launcher.allapps;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;

/** The app drawer. */
public class AllAppsContainerView extends FrameLayout {
    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drawer's icon of the app's component for the user, among the icons it shows; null when none shows. */
    public ShortcutIcon getShowingShortcutIcon(ComponentName componentName, int userId) {
        return findIcon(this, componentName, userId);
    }

    private static ShortcutIcon findIcon(ViewGroup group, ComponentName componentName, int userId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ShortcutIcon && child.getTag() instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) child.getTag();
                if (componentName.equals(info.getComponentName()) && info.getUserId() == userId) {
                    return (ShortcutIcon) child;
                }
            } else if (child instanceof ViewGroup) {
                ShortcutIcon icon = findIcon((ViewGroup) child, componentName, userId);
                if (icon != null) {
                    return icon;
                }
            }
        }
        return null;
    }
}
