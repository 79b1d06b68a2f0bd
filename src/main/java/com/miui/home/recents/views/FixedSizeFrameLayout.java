/*
 * Measures itself at exactly the size carried by its parent's specs, then measures every child at
 * that exact size through measureContents, which subclasses may override.
 */
package com.miui.home.recents.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose size is the size its parent gives it; subclasses measure their children in
 * measureContents.
 */
public class FixedSizeFrameLayout extends FrameLayout {
    public FixedSizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize drops the spec's mode, so an AT_MOST or UNSPECIFIED spec is taken as an exact
        // size. onMeasure is final, so subclasses change measuring only through measureContents.
        measureContents(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    protected void measureContents(int width, int height) {
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // An override of measureContents must still call setMeasuredDimension, or the measure pass
        // throws.
        setMeasuredDimension(width, height);
    }
}
