package com.miui.launcher.utils;

import android.graphics.drawable.Drawable;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.component.MamlDrawable;

/**
 * Talks to MAML content: icons drawn by the MAML engine (MamlDrawable) and the roots of MAML
 * widgets. Any other drawable is left alone.
 */
public class MamlUtils {
    public static boolean isMamlDrawable(Drawable drawable) {
        return drawable instanceof MamlDrawable;
    }

    /** An attribute of the MAML manifest's root element; null for a drawable that is not MAML. */
    public static String getRawAttr(Drawable drawable, String name) {
        return isMamlDrawable(drawable) ? ((MamlDrawable) drawable).getRoot().getRawAttr(name) : null;
    }

    public static void onPause(Drawable drawable) {
        onCommand(drawable, "pause");
    }

    public static void onResume(Drawable drawable) {
        onCommand(drawable, "resume");
    }

    public static void onCommand(Drawable drawable, String command) {
        if (isMamlDrawable(drawable)) {
            ((MamlDrawable) drawable).getRoot().onCommand(command);
        }
    }

    public static void putVariableString(ScreenElementRoot root, String name, String value) {
        root.getVariables().put(name, value);
    }
}
