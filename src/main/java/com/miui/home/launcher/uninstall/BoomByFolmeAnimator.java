package com.miui.home.launcher.uninstall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.miui.home.launcher.DragLayer;
import com.miui.home.launcher.common.Utilities;

import java.util.Random;

import miuix.animation.Folme;
import miuix.animation.base.AnimConfig;
import miuix.animation.controller.AnimState;
import miuix.animation.listener.TransitionListener;

/**
 * The burst of one icon or widget: sparks in the colours of its picture fly out from its centre
 * and fade, drawn on a view over the drag layer. The sparks move through Folme states.
 */
public class BoomByFolmeAnimator extends View {
    private static final int SPARK_COUNT = 24;
    private static int sBoomStyle = 1;
    private final DragLayer mDragLayer;
    private final Spark[] mSparks = new Spark[SPARK_COUNT];
    private final AnimState mToState;
    private TransitionListener mListener;
    private float mDecelerateRatio = 1.0f;

    public BoomByFolmeAnimator(DragLayer dragLayer, Bitmap bitmap, int[] center, int count, int index) {
        super(dragLayer.getContext());
        this.mDragLayer = dragLayer;
        Random random = new Random();
        int rangeX = bitmap.getWidth() / 2;
        int rangeY = bitmap.getHeight() / 2;
        mToState = new AnimState("boom_end_" + index + "_" + count);
        for (int i = 0; i < SPARK_COUNT; i++) {
            Spark spark = new Spark(i);
            int color = bitmap.getPixel(random.nextInt(bitmap.getWidth()), random.nextInt(bitmap.getHeight()));
            spark.initSpark(color, rangeX, rangeY, center, random);
            mSparks[i] = spark;
            // Each spark flies out along its direction to one and a half times the picture's size.
            mToState.add(spark.propertyX, Utilities.px2dp(center[0] + (float) (spark.cos * rangeX * 3)));
            mToState.add(spark.propertyY, Utilities.px2dp(center[1] + (float) (spark.sin * rangeY * 3)));
            mToState.add(spark.propertyVisPer, 1.0f);
        }
    }

    public static int getBoomStyle() {
        return sBoomStyle;
    }

    public Object getToTag() {
        return mToState.getTag();
    }

    public void setListener(TransitionListener listener) {
        this.mListener = listener;
    }

    /** Puts the sparks over the drag layer and sends them to their end state. */
    public void start() {
        mDragLayer.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AnimConfig config = new AnimConfig().setEase(-2, 0.9f, 0.6f);
        config.addListeners(new TransitionListener() {
            @Override
            public void onUpdate(Object toTag, java.util.Collection<miuix.animation.listener.UpdateInfo> updateList) {
                invalidate();
            }
        });
        if (mListener != null) {
            config.addListeners(mListener);
        }
        Folme.useValue(this).to(mToState, config);
    }

    /** Takes the burst off the drag layer. */
    public void finish() {
        if (getParent() == mDragLayer) {
            mDragLayer.removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Spark spark : mSparks) {
            spark.draw(canvas, mDecelerateRatio);
        }
    }
}
