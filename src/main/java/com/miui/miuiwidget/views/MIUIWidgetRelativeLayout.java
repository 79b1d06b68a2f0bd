/*
 * RelativeLayout that rescales its padding by the Float factor tagged on the view, falling back to
 * 1.0, and stores the large-screen preview options Bundle for later reads through
 * getLargeScreenOptions.
 */
package com.miui.miuiwidget.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.RelativeLayout;

import com.miui.miuiwidget.LargeScreenSupporter;
import com.miui.miuiwidget.MIUIWidgetScaleUtil;

public class MIUIWidgetRelativeLayout extends RelativeLayout implements LargeScreenSupporter {
    /**
     * The last Bundle supplied to the remotable setter, or null if none has been supplied.
     */
    private Bundle options;

    public MIUIWidgetRelativeLayout(Context context) {
        super(context);
    }

    public MIUIWidgetRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIUIWidgetRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MIUIWidgetRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * The four sides are scaled independently and the fraction is dropped, so factor 0.5 maps 9 to
     * 4; padding taken back from the getters is already scaled and would shrink again.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding((int) MIUIWidgetScaleUtil.getScaledSize(this, (float) left), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) top), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) right), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) bottom));
    }
}
