/*
 * ImageView variant that multiplies each padding by the view's auto-scale tag factor and keeps a
 * Bundle of large-screen preview options that RemoteViews may set through the remotable method.
 */
package com.miui.miuiwidget.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.ImageView;

import com.miui.miuiwidget.LargeScreenSupporter;
import com.miui.miuiwidget.MIUIWidgetScaleUtil;

public class MIUIWidgetImageView extends ImageView implements LargeScreenSupporter {
    /**
     * The most recent Bundle passed in; null until then.
     */
    private Bundle options;

    public MIUIWidgetImageView(Context context) {
        super(context);
    }

    public MIUIWidgetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIUIWidgetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MIUIWidgetImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * Scaling happens before truncation to int, so factor 1.25 maps 6 to 7.5 and then 7; without
     * the tag the factor is 1.0 and padding is unchanged.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding((int) MIUIWidgetScaleUtil.getScaledSize(this, (float) left), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) top), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) right), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) bottom));
    }
}
