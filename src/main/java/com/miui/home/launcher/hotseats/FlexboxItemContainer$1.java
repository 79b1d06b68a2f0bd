/*
 * An animatable Float property for a view's scale: reading gives the X scale, and writing sets the
 * X and Y scale to the same value.
 */
package com.miui.home.launcher.hotseats;

import android.util.Property;
import android.view.View;

class FlexboxItemContainer$1 extends Property<View, Float>
{
    FlexboxItemContainer$1(Class x0, String x1) {
        super(x0, x1);
    }

    public Float get(View object) {
        return Float.valueOf(object.getScaleX());
    }

    public void set(View object, Float value) {
        object.setScaleX(value.floatValue());
        object.setScaleY(value.floatValue());
    }
}
