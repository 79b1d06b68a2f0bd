/*
 * Extends AndroidX ViewCompat with a helper that reflectively calls the parent ViewGroup's
 * notifyChildOfDragStart for a child.
 */
package com.miui.home.launcher.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.miui.launcher.utils.ReflectUtils;

public class ViewCompat extends androidx.core.view.ViewCompat {

    public static void notifyChildOfDragStart(View childView) {
        final ViewParent parent = childView.getParent();
        // Runs on the child's current parent, so the child must already have one.
        ReflectUtils.invokeObject(ViewGroup.class, parent,
                "notifyChildOfDragStart", boolean.class, new Class[]{View.class}, new Object[]{childView});
    }

}
