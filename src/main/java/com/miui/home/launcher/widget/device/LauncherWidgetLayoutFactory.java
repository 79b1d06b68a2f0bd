/*
 * Scales display density for views it inflates. Before each view is created, onPreCreateView reads
 * an auto-scale tag from the parent. Unless that tag is Boolean false, it chooses a scale
 * fraction, with a separate fraction for the com.miui.personalassistant package. It stores that
 * fraction on the parent and multiplies the context's display metrics by it. onPostCreateView
 * copies both tags from parent to child, so the setting carries down the view tree. For the
 * com.miui.home package, onCreateView returns null without calling the superclass.
 */
package com.miui.home.launcher.widget.device;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.miui.home.launcher.Application;
import com.miui.miuiwidget.MIUIWidgetLayoutFactory;
import com.miui.miuiwidget.R;

public class LauncherWidgetLayoutFactory extends MIUIWidgetLayoutFactory {
    /**
     * Captured once at class load from the application's display metrics and used as the unscaled
     * baseline.
     */
    private static final float DEFAULT_DENSITY;
    private static final float DEFAULT_SCALED_DENSITY;
    private static final DisplayMetrics DM = Application.getInstance().getResources().getDisplayMetrics();
    private static final String TAG = "LauncherWidgetLayoutFactory";
    private int mAutoScaleFactorTag = R.id.miui_widget_auto_scale_factor_tag;
    private int mAutoScaleTag = R.id.miui_widget_auto_scale_tag;

    static {
        DisplayMetrics displayMetrics = DM;
        DEFAULT_DENSITY = displayMetrics.density;
        DEFAULT_SCALED_DENSITY = displayMetrics.scaledDensity;
    }

    public static void scaleDensity(DisplayMetrics displayMetrics, float scale) {
        // Only values still equal to the baseline are scaled, so repeated calls do not compound.
        // With baseline 3.0 and scale 0.9 the first call gives 2.7; a second call sees 2.7, which
        // is not 3.0, and leaves it.
        if (displayMetrics.density == DEFAULT_DENSITY) {
            displayMetrics.density *= scale;
        }
        if (displayMetrics.scaledDensity == DEFAULT_SCALED_DENSITY) {
            displayMetrics.scaledDensity *= scale;
        }
    }

    protected void onPreCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (parent != null) {
            Object autoScale = parent.getTag(this.mAutoScaleTag);
            StringBuilder sb = new StringBuilder();
            sb.append(context.getPackageName());
            sb.append(" autoScale ");
            sb.append(autoScale);
            Log.i(TAG, sb.toString());
            // A missing tag counts as enabled; only an explicit Boolean false turns scaling off.
            if (autoScale == null || !autoScale.equals(Boolean.valueOf(false))) {
                float scale = ResourcesCompat.getFloat(Application.getInstance().getResources(), context.getPackageName().equals("com.miui.personalassistant") ? com.miui.miuiwidget.R.fraction.default_pa_auto_scale_rate : com.miui.miuiwidget.R.fraction.default_auto_scale_rate);
                parent.setTag(this.mAutoScaleFactorTag, Float.valueOf(scale));
                scaleDensity(context.getResources().getDisplayMetrics(), scale);
            }
        }
    }

    protected void onPostCreateView(View parent, View view) {
        if (parent != null && view != null) {
            // Passes both tags down, possibly as null, so later children of this view apply the
            // same rule.
            view.setTag(this.mAutoScaleTag, parent.getTag(this.mAutoScaleTag));
            view.setTag(this.mAutoScaleFactorTag, parent.getTag(this.mAutoScaleFactorTag));
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (context.getPackageName().equals("com.miui.home")) {
            return null;
        }
        return super.onCreateView(parent, name, context, attrs);
    }
}
