/*
 * Page indicator that can reserve child 0 of its screen indicator for an assistant point, a
 * clickable image that opens the minus-one screen or shows the assistant overlay. While that point
 * is child 0, the overrides and lookups shift page indices by one, so callers keep using
 * zero-based page indices that ignore the point.
 */
package com.miui.home.launcher.pageindicators;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.mmetma.mods;

public class MultiSeekBarIndicator extends AllAppsIndicator {
    /**
     * Wrap content in both directions with weight 1, shared by every point added through this
     * class.
     */
    protected static final LinearLayout.LayoutParams SEEK_POINT_LAYOUT_PARAMS = new LinearLayout.LayoutParams(-2, -2, 1.0f);
    protected ImageView mAssistantPoint;
    private Context mContext;

    public MultiSeekBarIndicator(Context context) {
        super(context);
        this.mContext = context;
    }

    private ImageView createAssistantPoint() {
        int assistanPointResId;
        ImageView imageView = new ImageView(this.mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The dark drawable is used when the workspace_indicator setting is nonzero, and the light
        // one when it is zero.
        if (mods.getInt("workspace_indicator") != 0) {
            assistanPointResId = R.drawable.screen_indicator_assistant_point_dark;
        } else {
            assistanPointResId = R.drawable.screen_indicator_assistant_point_light;
        }
        imageView.setImageResource(assistanPointResId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the minus-one screen view comes first. Otherwise it snaps to screen 0
                // and shows the assistant overlay, but only if that controller exists and the
                // device supports the assistant. If neither applies, the click does nothing.
                if (Application.getLauncher() != null) {
                    if (Application.getLauncher().getMinusOneScreenView() != null) {
                        Application.getLauncher().getMinusOneScreenView().openMinusOne();
                    } else if (Application.getLauncher().getAssistantOverlayController() != null && DeviceConfig.supportAssistant(Launcher.getLauncher(imageView))) {
                        Application.getLauncher().getWorkspace().snapToScreen(0);
                        Application.getLauncher().getAssistantOverlayController().showOverlay(true);
                    }
                }
            }
        });
        // Visible (0) but hidden from accessibility services (2 is
        // IMPORTANT_FOR_ACCESSIBILITY_NO), even though a content description is set.
        imageView.setVisibility(0);
        imageView.setImportantForAccessibility(2);
        imageView.setContentDescription(this.mContext.getString(R.string.m3));
        return imageView;
    }

    public ImageView getAssistantPoint() {
        return this.mAssistantPoint;
    }

    public boolean isAssistantPointExist() {
        // True only when the point was created and is currently the first child. A point that was
        // created but then removed or moved counts as absent, which turns off the index shift.
        return this.mAssistantPoint != null && this.mAssistantPoint == getScreenIndicator().getChildAt(0);
    }

    public void addAssistantPoint() {
        // The point is absent at this call, so the overridden addScreenIndicatorPoint passes index
        // 0 unchanged. The cached view is reused if it exists.
        if (!isAssistantPointExist()) {
            if (this.mAssistantPoint == null) {
                this.mAssistantPoint = createAssistantPoint();
            }
            addScreenIndicatorPoint(this.mAssistantPoint, 0, SEEK_POINT_LAYOUT_PARAMS);
        }
    }

    public void removeAssistantPoint() {
        if (isAssistantPointExist()) {
            // Removes child 0 directly; the view stays cached in mAssistantPoint for a later
            // addAssistantPoint.
            getScreenIndicator().superRemoveViewAt(0);
        }
    }

    @Override
    public void addScreenIndicatorPoint(View screenIndicatorPoint, int index, LinearLayout.LayoutParams layoutParams) {
        // While the point is present, page index i maps to child i + 1, so page 0 goes to child 1
        // behind the point.
        super.addScreenIndicatorPoint(screenIndicatorPoint, isAssistantPointExist() ? index + 1 : index, layoutParams);
    }

    @Override
    public void removeScreenIndicatorPoint(int index) {
        super.removeScreenIndicatorPoint(isAssistantPointExist() ? index + 1 : index);
    }

    @Override
    public void removeScreenIndicatorPoint(int index, int count) {
        super.removeScreenIndicatorPoint(isAssistantPointExist() ? index + 1 : index, count);
    }

    public int getScreenIndicatorPointIndex(View screenIndicatorPoint) {
        if (isAssistantPointExist()) {
            // The inverse of the shift above: while the point is present, child 2 is reported as
            // page 1.
            return getScreenIndicator().getChildIndex(screenIndicatorPoint) - 1;
        }
        return getScreenIndicator().getChildIndex(screenIndicatorPoint);
    }

    public View getScreenIndicatorPoint(int index) {
        if (isAssistantPointExist()) {
            return getScreenIndicator().getChildAt(index + 1);
        }
        return getScreenIndicator().getChildAt(index);
    }
}
