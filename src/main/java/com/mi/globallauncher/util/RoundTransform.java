/*
 * Picasso transformation that redraws a bitmap through a clamped shader into a rounded rectangle
 * on a transparent ARGB_8888 canvas; key puts the radius into the cache entry's name.
 */
package com.mi.globallauncher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a loaded image; without a radius the image becomes a circle.
 */
public class RoundTransform implements Transformation {
    private final float mRadius;

    public RoundTransform() {
        this(-1F);
    }

    public RoundTransform(float radius) {
        mRadius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A negative radius, which the no-argument constructor sets, uses half the shorter side:
        // 100 by 60 gives 30, a full circle only when the image is square.
        float radius = mRadius < 0 ? Math.min(source.getWidth(), source.getHeight()) / 2F : mRadius;
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        if (output != source) {
            // The output is always a newly created bitmap, so the source is recycled as Picasso
            // requires of transformations.
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "round(" + mRadius + ")";
    }
}
