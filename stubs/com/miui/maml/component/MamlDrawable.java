// Stand-in for the MAML engine's animated drawable (vendor engine, served by no registry): draws a
// loaded ScreenElementRoot in its bounds; the root takes the pause / resume / present commands.
package com.miui.maml.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.miui.maml.ScreenElementRoot;

public class MamlDrawable extends Drawable {
    private final ScreenElementRoot mRoot;

    public MamlDrawable(ScreenElementRoot root) {
        mRoot = root;
    }

    public ScreenElementRoot getRoot() {
        return mRoot;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        mRoot.render(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
