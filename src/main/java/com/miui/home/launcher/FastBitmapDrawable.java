package com.miui.home.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An icon drawn straight from its bitmap, filtered when scaled.
 */
public class FastBitmapDrawable extends BitmapDrawable {
    public FastBitmapDrawable(Bitmap bitmap) {
        super(Application.getInstance().getResources(), bitmap);
        setFilterBitmap(true);
    }
}
