/*
 * Frame layout for folder content that reports no overlapping rendering and lets children and
 * padding draw outside its bounds. After inflation it looks up the recommend-apps switch. On
 * right-to-left layouts before API 21, it also right-aligns the switch's text.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FolderContainer extends FrameLayout {
    private LinearLayout mRecommendAppsSwitch;

    public FolderContainer(Context context) {
        this(context, null);
    }

    public FolderContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FolderContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to each child directly instead of through
        // an offscreen buffer.
        return false;
    }

    @Override
    protected void onFinishInflate() {
        // Clipping is turned off before inflation finishes, so children that are scaled or
        // translated can draw past the container.
        setClipChildren(false);
        setClipToPadding(false);
        super.onFinishInflate();
        this.mRecommendAppsSwitch = (LinearLayout) findViewById(R.id.sa_recommend_apps_switch);
        // Gravity 5 is Gravity.RIGHT; the cast and lookup expect both views to be present in the
        // inflated layout.
        if (DeviceConfig.isLayoutRtl() && Build.VERSION.SDK_INT < 21) {
            ((TextView) this.mRecommendAppsSwitch.findViewById(R.id.sa_recommend_apps_switch_content)).setGravity(5);
        }
    }
}
