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

    /** Makes the named element of the MAML root a button that tells the listener of presses. */
    public static boolean addListenerOnElement(ScreenElementRoot root, String name, com.miui.launcher.views.MamlButtonActionListener listener) {
        return root.setButtonListener(name, new ScreenElementRoot.ButtonActionListener() {
            @Override
            public boolean onButtonDown(String element) {
                return listener.onButtonDown(element);
            }

            @Override
            public boolean onButtonUp(String element) {
                return listener.onButtonUp(element);
            }
        });
    }

    public static void putVariableString(ScreenElementRoot root, String name, String value) {
        root.getVariables().put(name, value);
    }
}
