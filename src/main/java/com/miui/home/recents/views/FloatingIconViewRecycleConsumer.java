/*
 * Adapts FloatingIconView's _lambda$recycle$5$FloatingIconView to a raw BiConsumer so that a pair
 * of drawables can be passed through the generic interface.
 */
package com.miui.home.recents.views;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.VectorDrawable;

import java.util.function.BiConsumer;

public final class FloatingIconViewRecycleConsumer implements BiConsumer {
    private final FloatingIconView view;

    public FloatingIconViewRecycleConsumer(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object vectorDrawable, Object bitmapDrawable) {
        // The casts are unchecked, so any arguments other than a VectorDrawable followed by a
        // BitmapDrawable throw ClassCastException.
        view._lambda$recycle$5$FloatingIconView((VectorDrawable) vectorDrawable, (BitmapDrawable) bitmapDrawable);
    }
}
