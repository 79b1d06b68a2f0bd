/*
 * Property adapter that reads and writes a Drawable's bounds as a Rect, so code working through
 * the android.util.Property API can get and set those bounds.
 */
package com.miui.home.recents.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

class BoundsProperty extends Property<Drawable, Rect> {
    BoundsProperty(Class<Rect> rectClass, String str) {
        super(rectClass, str);
    }

    @Override
    public Rect get(Drawable drawable) {
        return drawable.getBounds();
    }

    @Override
    public void set(Drawable drawable, Rect rect) {
        drawable.setBounds(rect);
    }
}
