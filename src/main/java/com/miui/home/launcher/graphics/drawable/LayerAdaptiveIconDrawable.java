/*
 * Draws the background layer first and then each foreground layer in list order, so later layers
 * paint over earlier ones. Every layer gets the same bounds and the same rounded mask, which is
 * rebuilt whenever the bounds change. Alpha, colour filter and the back-animation calls fan out to
 * every layer through allLayers.
 */
package com.miui.home.launcher.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A layered icon: a background layer and foreground layers drawn over it, each clipped to the
 * icon's rounded mask. Each layer can be pulled aside and springs back (Layer).
 */
public class LayerAdaptiveIconDrawable extends Drawable {
    private final Layer mBackgroundLayer;
    private final List<Layer> mForegroundLayers = new ArrayList<>();
    private final Path mMask = new Path();

    public LayerAdaptiveIconDrawable(Drawable background, List<Drawable> foregrounds) {
        // A null background means no layer gets animation index 0. Foregrounds take indices 1 to n
        // in list order, and the list must not be null.
        mBackgroundLayer = background != null ? new DrawableLayer(this, background, 0) : null;
        for (int i = 0; i < foregrounds.size(); i++) {
            mForegroundLayers.add(new DrawableLayer(this, foregrounds.get(i), i + 1));
        }
    }

    public Layer getBackgroundLayer() {
        return mBackgroundLayer;
    }

    public List<Layer> getForegroundLayers() {
        return mForegroundLayers;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mMask.reset();
        // The corner radius is a quarter of the shorter side, so bounds of 100 by 120 give a
        // radius of 25.
        float radius = Math.min(bounds.width(), bounds.height()) * 0.25f;
        mMask.addRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radius, radius, Path.Direction.CW);
        for (Layer layer : allLayers()) {
            // Each drawable fills the whole bounds; the mask, not the drawable's own size, cuts
            // its outline.
            layer.getDrawable().setBounds(bounds);
            layer.onBoundsChange(bounds, 1.0f, 1.0f);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (Layer layer : allLayers()) {
            layer.draw(canvas, mMask);
        }
    }

    /**
     * Builds a fresh list on every call, background first, so callers can't change the layers
     * through it; getForegroundLayers, by contrast, hands out the live list.
     */
    private List<Layer> allLayers() {
        List<Layer> layers = new ArrayList<>();
        if (mBackgroundLayer != null) {
            layers.add(mBackgroundLayer);
        }
        layers.addAll(mForegroundLayers);
        return layers;
    }

    /** The layers of an icon an app closes back into (ShortcutIcon's back animation). */
    public void prepareBackAnim() {
        for (Layer layer : allLayers()) {
            layer.prepareBackAnim();
        }
    }

    public void updateBackAnim(String eventName) {
        for (Layer layer : allLayers()) {
            // Every layer gets the same event name, with 0 as the second argument.
            layer.updateBackAnim(eventName, 0.0f);
        }
    }

    public void resetBackAnim() {
        for (Layer layer : allLayers()) {
            layer.resetBackAnim();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Layer layer : allLayers()) {
            layer.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Layer layer : allLayers()) {
            layer.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the rounded mask leaves the corners uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    /** A layer showing one drawable inside the mask. */
    static class DrawableLayer extends Layer {
        DrawableLayer(LayerAdaptiveIconDrawable container, Drawable drawable, int animationIndex) {
            super(container, drawable, animationIndex);
        }

        @Override
        void onDraw(Canvas canvas, Path mapPath) {
            // Save and restore keep this layer's clip from narrowing the canvas for the layers
            // drawn after it.
            canvas.save();
            canvas.clipPath(mapPath);
            getDrawable().draw(canvas);
            canvas.restore();
        }
    }
}
