/*
 * Adjusts the MIUI widget edit flow on foldable devices. In unfolded large-screen mode, entering
 * edit mode attaches the preview layer. When folded, it registers a global-layout listener that
 * moves the preview to the touched view's current screen position. Configuration callbacks watch
 * the screen-size class and attach or detach the preview layer when the device folds or unfolds
 * mid-edit. Widget bounds are mapped into preview coordinates according to fold state,
 * multi-window mode and the left/right layout. init must run first, since it creates
 * mConfiguration and registers the callbacks that onDestroy removes.
 */
package com.miui.home.launcher.widget.device;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.res.ResourcesCompat;

import com.miui.miuiwidget.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.HostViewContainer;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.wallpaper.DesktopWallpaperManager;

class FoldMIUIWidgetDeviceAdapter extends LargeScreenMIUIWidgetDeviceAdapter implements ComponentCallbacks, ViewTreeObserver.OnDrawListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnWindowFocusChangeListener {
    private static final String TAG = "MIUIWidgetDeviceAdapter.FoldMIUIWidgetDeviceAdapter";
    /**
     * A private copy of the activity configuration. updateFrom changes this copy in place, not the
     * Resources' own configuration object.
     */
    private Configuration mConfiguration;
    /**
     * Screen-size bits from the last seen configuration, compared on each change to detect a fold
     * or unfold.
     */
    private int mScreenSize;

    public FoldMIUIWidgetDeviceAdapter() {
    }

    /**
     * Required by ComponentCallbacks; there is nothing to release here.
     */
    public void onLowMemory() {
    }

    protected boolean shouldDisableRecent() {
        // True only while not stopped, with a touched view present, and in unfolded large-screen
        // mode.
        return !this.mStopped && this.mTouchedView != null && Application.getInstance().isInFoldLargeScreenMode();
    }

    @Override
    protected void enterEditModeIndeed(View touchedView, Intent options, int layout) {
        // The superclass sets up edit mode first; this class then adds the large-screen flag to
        // the same options intent.
        super.enterEditModeIndeed(touchedView, options, layout);
        if (Application.getInstance().isInFoldLargeScreenMode()) {
            Log.i(TAG, "enterEditModeIndeed isInFoldLargeScreenMode");
            options.putExtra("isLargeScreenMode", true);
            attachPreviewLayer();
            return;
        }
        options.putExtra("isLargeScreenMode", false);
        // Folded case: onGlobalLayout repositions the preview on every layout pass until
        // exitEditMode removes this listener.
        this.mTouchedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void exitEditMode() {
        // mTouchedView may be null here. The listener is removed before the superclass exits edit
        // mode.
        if (this.mTouchedView != null) {
            this.mTouchedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.exitEditMode();
    }

    @Override
    protected Rect getOffsetWidgetScreenBound(View widget, int layout) {
        float scale;
        Rect bound = super.getOffsetWidgetScreenBound(widget, layout);
        boolean unfold = Application.getInstance().isInFoldLargeScreenMode();
        if (unfold && !this.mContext.isInMultiWindowMode()) {
            return bound;
        }
        if (unfold && this.mContext.isInMultiWindowMode() && layout == 0) {
            int rightScreenPosition = ((View) this.mTouchedView.getParent()).getWidth();
            // A bound starting at or past the parent width lies on the right side and is shifted
            // back. For example, with width 800, left 900 becomes 100.
            if (bound.left >= rightScreenPosition) {
                bound.left -= rightScreenPosition;
                bound.right -= rightScreenPosition;
            }
            return bound;
        }
        scale = ResourcesCompat.getFloat(this.mTouchedView.getResources(), R.fraction.fold_widget_preview_scale);
        Rect previewBound = new Rect((int) (((float) bound.left) * scale), bound.top, (int) (((float) bound.right) * scale), bound.bottom);
        if (Utilities.isRtl(this.mTouchedView.getResources())) {
            // Under right-to-left layout the sides swap, so 0 and 1 are exchanged before the
            // right-side offset is chosen.
            layout = layout == 0 ? 1 : 0;
        }
        if (layout == 1) {
            // The right-side offset is the parent width scaled by the same factor as the bound, so
            // both sit in preview coordinates.
            float rightScreenPosition = ((float) ((View) this.mTouchedView.getParent()).getWidth()) * scale;
            previewBound.left = (int) (((float) previewBound.left) + rightScreenPosition);
            previewBound.right = (int) (((float) previewBound.right) + rightScreenPosition);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getOffsetWidgetScreenBound ");
        sb.append(previewBound);
        Log.d(TAG, sb.toString());
        return previewBound;
    }

    @Override
    public void init(Activity context, DesktopWallpaperManager wallpaperManager) {
        super.init(context, wallpaperManager);
        this.mContext.registerComponentCallbacks(this);
        this.mConfiguration = new Configuration(this.mContext.getResources().getConfiguration());
        // Masking with 15 keeps only Configuration's SCREENLAYOUT_SIZE bits, the screen-size
        // class.
        this.mScreenSize = this.mConfiguration.screenLayout & 15;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        this.mConfiguration.updateFrom(newConfig);
        int screenSize = this.mConfiguration.screenLayout & 15;
        // Any change in the size class counts as a fold or unfold. It is acted on only while a
        // view is touched, meaning during edit.
        boolean fold = screenSize != this.mScreenSize;
        if (fold && this.mTouchedView != null) {
            if (Application.getInstance().isInFoldLargeScreenMode()) {
                Log.i(TAG, "onConfigurationChanged isInFoldLargeScreenMode");
                attachPreviewLayer();
            } else {
                detachPreviewLayer();
            }
        }
        // Stored whether or not anything changed, so the next callback compares against the
        // current size class.
        this.mScreenSize = screenSize;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init.
        this.mContext.unregisterComponentCallbacks(this);
    }

    public void onGlobalLayout() {
        // Does nothing outside edit mode or before a preview layer exists.
        if (this.mTouchedView != null && this.mPreviewLayer != null) {
            int[] touchedViewLocation = {0, 0};
            View view = this.mTouchedView;
            // For a HostViewContainer, the inner host view is measured rather than the container.
            if (this.mTouchedView instanceof HostViewContainer) {
                view = ((HostViewContainer) this.mTouchedView).getHostView();
            }
            view.getLocationOnScreen(touchedViewLocation);
            // The preview target is the view's on-screen top-left corner plus its width and
            // height.
            this.mPreviewLayer.updatePreviewPosition(new Rect(touchedViewLocation[0], touchedViewLocation[1], touchedViewLocation[0] + view.getWidth(), touchedViewLocation[1] + view.getHeight()));
        }
    }
}
