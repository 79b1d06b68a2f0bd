/*
 * CheckBox whose setPadding rescales through MIUIWidgetScaleUtil and which keeps the Bundle last
 * passed to supportLargeScreenEditPreviewMode for getLargeScreenOptions to return.
 */
package com.miui.miuiwidget.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.CheckBox;

import com.miui.miuiwidget.LargeScreenSupporter;
import com.miui.miuiwidget.MIUIWidgetScaleUtil;

public class MIUIWidgetCheckBox extends CheckBox implements LargeScreenSupporter {
    /**
     * Starts null; each call to the remotable setter overwrites the previous Bundle.
     */
    private Bundle options;

    public MIUIWidgetCheckBox(Context context) {
        super(context);
    }

    public MIUIWidgetCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIUIWidgetCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MIUIWidgetCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public Bundle getLargeScreenOptions() {
        return this.options;
    }

    /**
     * Marked remotable so RemoteViews can invoke it on the inflated widget; it only stores the
     * Bundle.
     */
    @Override
    @RemotableViewMethod
    public void supportLargeScreenEditPreviewMode(Bundle previewOptions) {
        this.options = previewOptions;
    }

    /**
     * The int cast drops the fraction: at factor 0.75 a padding of 10 becomes 7.5 and then 7, and
     * with no tag the factor is 1.0, so values pass unchanged.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding((int) MIUIWidgetScaleUtil.getScaledSize(this, (float) left), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) top), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) right), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) bottom));
    }
}
