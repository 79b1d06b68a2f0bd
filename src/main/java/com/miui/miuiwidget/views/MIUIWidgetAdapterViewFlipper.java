/*
 * AdapterViewFlipper that stores a preview options Bundle, set through a remotable method and read
 * back by getLargeScreenOptions, and that multiplies every padding by the view's auto-scale factor
 * before the framework applies it.
 */
package com.miui.miuiwidget.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.AdapterViewFlipper;

import com.miui.miuiwidget.LargeScreenSupporter;
import com.miui.miuiwidget.MIUIWidgetScaleUtil;

public class MIUIWidgetAdapterViewFlipper extends AdapterViewFlipper implements LargeScreenSupporter {
    /**
     * Null until supportLargeScreenEditPreviewMode is called; each call replaces it rather than
     * merging.
     */
    private Bundle options;

    public MIUIWidgetAdapterViewFlipper(Context context) {
        super(context);
    }

    public MIUIWidgetAdapterViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIUIWidgetAdapterViewFlipper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MIUIWidgetAdapterViewFlipper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public Bundle getLargeScreenOptions() {
        return this.options;
    }

    @Override
    @RemotableViewMethod
    public void supportLargeScreenEditPreviewMode(Bundle previewOptions) {
        this.options = previewOptions;
    }

    /**
     * Each side is scaled and then truncated to int, so factor 1.5 turns 7 into 10; padding read
     * back is already scaled, so passing it in again scales it twice.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding((int) MIUIWidgetScaleUtil.getScaledSize(this, (float) left), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) top), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) right), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) bottom));
    }
}
