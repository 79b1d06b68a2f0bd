/*
 * ListView whose setPadding applies the per-view scale factor from MIUIWidgetScaleUtil and whose
 * getLargeScreenOptions returns whatever Bundle supportLargeScreenEditPreviewMode last stored.
 */
package com.miui.miuiwidget.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.ListView;

import com.miui.miuiwidget.LargeScreenSupporter;
import com.miui.miuiwidget.MIUIWidgetScaleUtil;

public class MIUIWidgetListView extends ListView implements LargeScreenSupporter {
    /**
     * Null by default; overwritten on every preview-mode call.
     */
    private Bundle options;

    public MIUIWidgetListView(Context context) {
        super(context);
    }

    public MIUIWidgetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIUIWidgetListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MIUIWidgetListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public Bundle getLargeScreenOptions() {
        return this.options;
    }

    /**
     * Remotable so RemoteViews can apply it; the Bundle is kept as given.
     */
    @Override
    @RemotableViewMethod
    public void supportLargeScreenEditPreviewMode(Bundle previewOptions) {
        this.options = previewOptions;
    }

    /**
     * Each side is scaled and then cast to int, so factor 1.5 maps 3 to 4.5 and then 4; passing
     * back what getPaddingLeft returns scales it a second time.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding((int) MIUIWidgetScaleUtil.getScaledSize(this, (float) left), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) top), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) right), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) bottom));
    }
}
