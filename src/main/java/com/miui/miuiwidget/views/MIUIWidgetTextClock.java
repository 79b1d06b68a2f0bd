/*
 * TextClock subclass that scales each padding side by the view's auto-scale factor and holds the
 * preview options Bundle set through its remotable supportLargeScreenEditPreviewMode method.
 */
package com.miui.miuiwidget.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.TextClock;

import com.miui.miuiwidget.LargeScreenSupporter;
import com.miui.miuiwidget.MIUIWidgetScaleUtil;

public class MIUIWidgetTextClock extends TextClock implements LargeScreenSupporter {
    /**
     * Starts null and is replaced whole by each preview-mode call.
     */
    private Bundle options;

    public MIUIWidgetTextClock(Context context) {
        super(context);
    }

    public MIUIWidgetTextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIUIWidgetTextClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MIUIWidgetTextClock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * Padding is multiplied by the tag factor and then cast to int, so 1.5 times 11 gives 16.5 and
     * then 16; passing in values again from the padding getters scales them again.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding((int) MIUIWidgetScaleUtil.getScaledSize(this, (float) left), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) top), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) right), (int) MIUIWidgetScaleUtil.getScaledSize(this, (float) bottom));
    }
}
