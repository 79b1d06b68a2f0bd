/*
 * Models one particle of the burst. initSpark places it at a random angle around a center, the
 * animation library drives its x, y and visible-progress values through the three FloatProperty
 * objects, and draw paints it as a round point. Positions are kept in dp and converted to px only
 * when drawn. draw also stores the deceleration ratio that the x and y setters read, so their
 * easing follows the latest draw; initSpark resets that ratio to 1.
 */
package com.miui.home.launcher.uninstall;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;

import com.miui.home.launcher.common.Utilities;

import java.util.Random;

import miuix.animation.property.FloatProperty;

public class Spark {
    private static final float VEL_SCALE = 16.0f;
    public double cos;
    public float mAlpha;
    private int mColor;
    float mDecelerateRatio;
    private Paint mPaint = new Paint();
    private float mPerlinOffsetY;
    public float mRadius;
    protected float velocity;
    public double sin;
    final FloatProperty propertyX;
    final FloatProperty propertyY;
    public float mInitAlpha;
    public float mInitRadius;
    public float mVisPer;
    final FloatProperty propertyVisPer;
    float mX;
    private float mY;

    public Spark(int index) {
        this.mPaint.setStrokeCap(Cap.ROUND);
        this.mPaint.setStyle(Style.STROKE);
        // The index is appended so that each spark's properties get distinct names.
        propertyX = new FloatProperty("x" + index) {
            @Override
            public float getValue(Object target) {
                return Spark.this.mX;
            }

            @Override
            public void setValue(Object target, float value) {
                // Moves only a fraction of the way toward the animated value. From 10 toward 20
                // with ratio 0.5 gives 15, while a ratio of 1 tracks the value exactly.
                Spark.this.mX += (value - Spark.this.mX) * Spark.this.mDecelerateRatio;
            }
        };
        propertyY = new FloatProperty("y" + index) {
            @Override
            public float getValue(Object target) {
                return Spark.this.mY;
            }

            @Override
            public void setValue(Object target, float value) {
                Spark.this.mY += (value - Spark.this.mY) * Spark.this.mDecelerateRatio;
            }
        };
        propertyVisPer = new FloatProperty("visPer" + index) {
            @Override
            public float getValue(Object target) {
                return Spark.this.mVisPer;
            }

            @Override
            public void setValue(Object target, float value) {
                Spark.this.mVisPer = value;
            }
        };
    }

    // Sum of sines used as a cheap noise source for the spark's vertical drift.
    private float perlin(float f) {
        return (float) ((float) ((float) ((float) ((float) ((float) Math.sin(1.0d) + (Math.sin(f + 2.1d) * 4.5d)) + (Math.sin((f * 1.121d) + 1.72d) * 4.0d)) + (Math.sin((f * 0.437d) + 2.221d) * 5.0d)) + (Math.sin((f * 4.269d) + 3.1122d) * 2.5d)) * 0.06d);
    }

    public void draw(Canvas canvas, float decelerateRatio) {
        this.mDecelerateRatio = decelerateRatio;
        float f = this.mVisPer;
        // The vertical position adds a fall equal to visible progress times velocity/16; progress
        // 0.5 with velocity 32 adds 1 dp. Boom styles 1 and 2 also add a noise-based sway, which
        // likewise scales with progress.
        f = (BoomByFolmeAnimator.getBoomStyle() == 2 || BoomByFolmeAnimator.getBoomStyle() == 1) ? (this.mY + (f * (this.velocity / VEL_SCALE))) + ((perlin(this.mPerlinOffsetY + (this.mRadius / 5.0f)) * 35.0f) * f / 2.0f) : this.mY + (f * (this.velocity / VEL_SCALE));
        canvas.drawPoint(Utilities.dp2px(this.mX), Utilities.dp2px(f), this.mPaint);
    }

    public void initSpark(int color, int rangeX, int rangeY, int[] center, Random random) {
        this.mColor = color;
        this.mVisPer = 0.0f;
        // Picks a uniform random angle in [0, 2π), whose cosine and sine set the spark's direction
        // from the center.
        double d = random.nextFloat() * 2.0f * 3.1415927f;
        this.cos = Math.cos(d);
        this.sin = Math.sin(d);
        // A random offset makes each spark sample a different stretch of the noise curve.
        this.mPerlinOffsetY = random.nextFloat() * 1000.0f;
        this.mDecelerateRatio = 1.0f;
        // This is the divisor for the start distance: the larger it is, the closer to the center
        // the spark begins.
        float calcProgress = Utilities.calcProgress(1.0f, 11.0f, random.nextFloat());
        this.mX = Utilities.px2dp(((float) center[0]) + ((((float) rangeX) / calcProgress) * ((float) this.cos)));
        this.mY = Utilities.px2dp(((float) center[1]) + ((((float) rangeY) / calcProgress) * ((float) this.sin)));
        this.mPaint.setColor(this.mColor);
    }
}
