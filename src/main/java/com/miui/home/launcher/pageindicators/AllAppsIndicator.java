package com.miui.home.launcher.pageindicators;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The page indicator under the screens: a centred row of points (ScreenIndicator), one a screen;
 * the point of the screen shown is selected.
 */
public class AllAppsIndicator extends FrameLayout {
    private final ScreenIndicator mScreenIndicator;

    public AllAppsIndicator(Context context) {
        super(context);
        mScreenIndicator = new ScreenIndicator(context);
        addView(mScreenIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ScreenIndicator getScreenIndicator() {
        return mScreenIndicator;
    }

    public void addScreenIndicatorPoint(View screenIndicatorPoint, int index, LinearLayout.LayoutParams layoutParams) {
        mScreenIndicator.addView(screenIndicatorPoint, index, layoutParams);
    }

    public void removeScreenIndicatorPoint(int index) {
        mScreenIndicator.removeViewAt(index);
    }

    public void removeScreenIndicatorPoint(int index, int count) {
        mScreenIndicator.removeViews(index, count);
    }
}
