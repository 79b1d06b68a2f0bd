/*
 * Hosts a MaML widget on the launcher. It forwards tracking commands from the MaML content to
 * analytics and restores saved edit config from the widget's configPath. It keeps a pause/resume
 * flag so pause and resume commands are sent only on a change of state, sets a light-wallpaper
 * variable, and clips itself to a rounded outline. Its tag must be a MaMlWidgetInfo, because
 * getItemInfo throws otherwise and most paths go through it. Each layout recomputes the clip
 * rectangle and radius, and the outline provider reads them whenever the outline is requested.
 */
package com.miui.home.launcher.maml;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.LauncherWidgetContainerView.OnWidgetContainerClickListener;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.WidgetPermissionAction;
import com.miui.home.launcher.gadget.ColorUpdatable;
import com.miui.home.launcher.interfaces.AutoAlignable;
import com.miui.home.launcher.widget.RoundedCornerEnforcement;
import com.miui.maml.ScreenElementRoot;
import com.miui.maml.component.MamlView;
import com.miui.maml.widget.edit.WidgetEditSave;
import com.mmetma.mods;

public class MaMlHostView extends MamlView implements OnWidgetContainerClickListener,
        ColorUpdatable, AutoAlignable, MamlView.OnExternCommandListener {
    /**
     * Reads mEnforcedRectangle and mEnforcedCornerRadius at call time, so updating those fields
     * and calling invalidateOutline is enough to reshape the clip.
     */
    private final ViewOutlineProvider mCornerRadiusEnforcementOutline;
    private final Rect mEnforcedRectangle = new Rect();
    /**
     * Starts as the context's enforced radius and is replaced on each layout that cuts corners.
     */
    private float mEnforcedCornerRadius;
    /**
     * True between a sent resume and the next pause. It keeps either command from being sent twice
     * in a row.
     */
    private boolean isResumed;
    private int mWidgetId;

    public MaMlHostView(Context context) {
        this(context, null);
    }

    public MaMlHostView(Context context, String themePath) {
        this(context, themePath, 1);
    }

    protected MaMlHostView(Context context, String themePath, int maxVersion) {
        super(context, themePath, maxVersion);
        this.mCornerRadiusEnforcementOutline = new ViewOutlineProvider() {
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(MaMlHostView.this.mEnforcedRectangle, MaMlHostView.this.mEnforcedCornerRadius);
            }
        };
        this.mEnforcedCornerRadius = RoundedCornerEnforcement.computeEnforcedRadius(context);
        // Registers this view so extern commands from the MaML content reach onCommand.
        setOnExternCommandListener(this);
    }

    /**
     * Maps four tracking command names to the matching analytics call, passing msg through and
     * casting the item info to MIUIWidgetBasicInfo. arg is not used, and unknown commands are
     * dropped.
     */
    public void onCommand(String command, Double arg, String msg) {
        if (TextUtils.equals(command, "clickMaMlTrack")) {
            AnalyticalDataCollector.trackClickMaMl(getContext(), (MIUIWidgetBasicInfo) getItemInfo(), msg);
        } else if (TextUtils.equals(command, "exposeMaMlTrack")) {
            AnalyticalDataCollector.trackExposeMaMl(getContext(), (MIUIWidgetBasicInfo) getItemInfo(), msg);
        } else if (TextUtils.equals(command, "clickMaMlAdTrack")) {
            AnalyticalDataCollector.trackClickAdvertMaMl(getContext(), (MIUIWidgetBasicInfo) getItemInfo(), msg);
        } else if (TextUtils.equals(command, "exposeMaMlAdTrack")) {
            AnalyticalDataCollector.trackExposeAdvertMaMl(getContext(), (MIUIWidgetBasicInfo) getItemInfo(), msg);
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores saved edit state only when configPath is non-empty. It runs on attach and on each
     * resume that is actually sent.
     */
    private void invalidateConfig() {
        String configPath = ((MaMlWidgetInfo) getItemInfo()).configPath;
        if (!TextUtils.isEmpty(configPath)) {
            WidgetEditSave.restoreFromConfigPath(this, configPath);
        }
    }

    /**
     * If the root was kept, isResumed keeps its value, so a resumed root is not resumed again. A new
     * root starts paused, so the next onResume() sends "resume". Returns true only when the root
     * was replaced.
     */
    public boolean applyPath(String path) {
        ScreenElementRoot old = this.mRoot;
        setPathThenVisible(path);
        boolean differ = this.mRoot != old;
        if (differ) {
            this.isResumed = false;
        }
        return differ;
    }

    public void notifyColorChanged() {
        if (this.mRoot != null) {
            WallpaperUtils.updateLauncherComponentColorByWallpaper(this);
        }
    }

    public void updateColor(int mode) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("updateColor :");
        stringBuilder.append(mode);
        Log.d("MaMlHostView", stringBuilder.toString());
        if (this.mRoot != null) {
            // Mode 2 sets applied_light_wallpaper to 1 and any other mode sets it to 0. Nothing
            // changes before a root exists.
            putVariableNumber("applied_light_wallpaper", mode == 2 ? 1.0d : 0.0d);
            requestUpdate();
        }
    }

    public void onResume() {
        // When the view is not loaded or is already resumed, it only requests an update. Otherwise
        // it resumes the view, reapplies saved config, tells the content to resume, marks itself
        // resumed, and then reports the widget as visible.
        if (isLoaded() && !this.isResumed) {
            super.onResume();
            invalidateConfig();
            sendCommand("resume");
            this.isResumed = true;
            MaMlWidgetUtilities.tryUpdateMaMlWidgetVisibility(getItemInfo(), WidgetPermissionAction.VISIBLE);
            return;
        }
        requestUpdate();
    }

    public void onPause() {
        // Mirrors onResume: pause is sent only when the view is loaded and currently resumed.
        if (isLoaded() && this.isResumed) {
            super.onPause();
            sendCommand("pause");
            this.isResumed = false;
        }
    }

    public void onWidgetContainerClick() {
        MaMlWidgetUtilities.tryUpdateMaMlWidgetVisibility(getItemInfo(), WidgetPermissionAction.CLICK);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidateConfig();
    }

    /**
     * Throws IllegalArgumentException when the tag is not a MaMlWidgetInfo, including when no tag
     * is set.
     */
    public ItemInfo getItemInfo() {
        Object tag = getTag();
        if (tag instanceof MaMlWidgetInfo) {
            return (ItemInfo) tag;
        }
        throw new IllegalArgumentException("wrong type of ItemInfo");
    }

    public int getWidgetId() {
        return this.mWidgetId;
    }

    Object getMaMlRoot() {
        return this.mRoot;
    }

    /**
     * Zero when corner cutting is disabled; otherwise the radius from the last layout, or the
     * context default before any layout.
     */
    public float getCornerRadius() {
        if (disableCutRoundCorner()) {
            return 0.0f;
        }
        return this.mEnforcedCornerRadius;
    }

    public void setWidgetId(int widgetId) {
        this.mWidgetId = widgetId;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputed after every layout because the clip rectangle depends on the new bounds.
        enforceRoundedCorners();
    }

    private void enforceRoundedCorners() {
        // Disabling only turns clipping off; an outline provider set by an earlier layout stays in
        // place.
        if (disableCutRoundCorner()) {
            setClipToOutline(false);
            return;
        }
        // The rectangle is computed first because the capsule radius below is derived from its
        // size.
        RoundedCornerEnforcement.computeRoundedRectangle(this, this, this.mEnforcedRectangle);
        this.mEnforcedCornerRadius = computeRoundedCornerRadius(getItemInfo());
        setOutlineProvider(this.mCornerRadiusEnforcementOutline);
        invalidateOutline();
        setClipToOutline(true);
    }

    /**
     * Only the capsule_rect corner type on a 2x1 widget, with rounded_widgets in mods equal to 0,
     * gets half the rectangle's height. For example, a 200x80 rectangle gives 80/2 = 40. Every
     * other case keeps the context's enforced radius.
     */
    private float computeRoundedCornerRadius(ItemInfo itemInfo) {
        float radius = RoundedCornerEnforcement.computeEnforcedRadius(getContext());
        String cornerType = getCornerType();
        int i = -1;
        if (cornerType.hashCode() == 1544426678 && cornerType.equals("capsule_rect")) {
            i = 0;
        }
        if (i != 0) {
            return radius;
        }
        boolean roundedWidgetChosen;
        if (itemInfo.spanX != 2) {
            roundedWidgetChosen = false;
        } else if (mods.getInt("rounded_widgets") == 0 && itemInfo.spanY == 1) {
            roundedWidgetChosen = true;
        } else {
            roundedWidgetChosen = false;
        }
        if (!roundedWidgetChosen) {
            return radius;
        }
        // The division is done on ints before the cast, so an odd height of 81 gives 40.
        return (float) ((itemInfo.spanX > itemInfo.spanY ? this.mEnforcedRectangle.height() : this.mEnforcedRectangle.width()) / 2);
    }

    /**
     * A null or empty cut type falls back to rounded_rect, which computeRoundedCornerRadius treats
     * like any type other than capsule_rect.
     */
    private String getCornerType() {
        String cornerCutType = getCornerCutType();
        if (TextUtils.isEmpty(cornerCutType)) {
            cornerCutType = "rounded_rect";
        }
        return cornerCutType;
    }

    boolean isResumed() {
        return this.isResumed;
    }
}
