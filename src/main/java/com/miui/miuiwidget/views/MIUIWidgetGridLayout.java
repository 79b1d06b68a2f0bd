/*
 * GridLayout that scales padding by the factor tagged on the view and remembers the options Bundle
 * delivered through its remotable preview-mode setter.
 */
package com.miui.miuiwidget.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.GridLayout;

import com.miui.miuiwidget.LargeScreenSupporter;
import com.miui.miuiwidget.MIUIWidgetScaleUtil;

public class MIUIWidgetGridLayout extends GridLayout implements LargeScreenSupporter {
    /**
     * Holds the last preview options Bundle; null before the first call.
     */
    private Bundle options;

    public MIUIWidgetGridLayout(Context context) {
        super(context);
    }

    public MIUIWidgetGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIUIWidgetGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MIUIWidgetGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * All four sides go through getScaledSize and are truncated, so factor 2.0 turns 5 into 10;
     * values fetched with getPaddingTop are already scaled, and feeding them back doubles the
     * scaling.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding((int) MIUIWidgetScaleUtil.getScaledSize(this, (float) left), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) top), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) right), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) bottom));
    }
}
