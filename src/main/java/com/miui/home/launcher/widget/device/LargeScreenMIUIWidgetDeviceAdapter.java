package com.miui.home.launcher.widget.device;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.miui.home.launcher.wallpaper.DesktopWallpaperManager;

/**
 * Pads and foldables: while a widget's editor runs, the launcher is in widget edit mode and may
 * show the widget's preview over the wallpaper (the preview layer) where the widget stands.
 * Coming back to the launcher ends the editing.
 */
abstract class LargeScreenMIUIWidgetDeviceAdapter implements MIUIWidgetDeviceAdapter, ViewTreeObserver.OnDrawListener, ViewTreeObserver.OnWindowFocusChangeListener {
    private static final String TAG = "MIUIWidgetDeviceAdapter.LargeScreen";
    protected Activity mContext;
    protected DesktopWallpaperManager mWallpaperManager;
    protected View mTouchedView;
    protected MIUIWidgetPreviewLayer mPreviewLayer;
    protected boolean mStopped = true;
    private int mLayout;

    @Override
    public void init(Activity context, DesktopWallpaperManager wallpaperManager) {
        this.mContext = context;
        this.mWallpaperManager = wallpaperManager;
    }

    @Override
    public void onStart() {
        this.mStopped = false;
    }

    @Override
    public void onResume() {
        exitEditMode();
    }

    @Override
    public void onStop() {
        this.mStopped = true;
    }

    @Override
    public void onDestroy() {
        detachPreviewLayer();
    }

    @Override
    public void startActivity(View touchedView, Intent intent, int layout) {
        enterEditModeIndeed(touchedView, intent, layout);
        this.mContext.startActivity(intent);
    }

    @Override
    public void startIntentSender(View touchedView, IntentSender intent, Intent fillInIntent, int layout) {
        enterEditModeIndeed(touchedView, fillInIntent, layout);
        try {
            this.mContext.startIntentSender(intent, fillInIntent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "startIntentSender", e);
            exitEditMode();
        }
    }

    protected void enterEditModeIndeed(View touchedView, Intent options, int layout) {
        this.mTouchedView = touchedView;
        this.mLayout = layout;
        changeMIUIWidgetEditMode(true);
    }

    protected void exitEditMode() {
        if (this.mTouchedView == null) {
            return;
        }
        detachPreviewLayer();
        this.mTouchedView = null;
        changeMIUIWidgetEditMode(false);
    }

    /** The widget's bounds on the screen; layout says on which half of a split screen it shows. */
    protected Rect getOffsetWidgetScreenBound(View widget, int layout) {
        int[] location = {0, 0};
        widget.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + widget.getWidth(), location[1] + widget.getHeight());
    }

    protected void attachPreviewLayer() {
        if (this.mPreviewLayer == null) {
            this.mPreviewLayer = new MIUIWidgetPreviewLayer(this.mContext);
            ((ViewGroup) this.mContext.getWindow().getDecorView()).addView(this.mPreviewLayer);
            this.mPreviewLayer.attachWallpaper(!this.mStopped);
            this.mTouchedView.getViewTreeObserver().addOnDrawListener(this);
        }
        this.mPreviewLayer.updatePreviewPosition(getOffsetWidgetScreenBound(this.mTouchedView, this.mLayout));
    }

    protected void detachPreviewLayer() {
        if (this.mPreviewLayer != null) {
            if (this.mTouchedView != null) {
                this.mTouchedView.getViewTreeObserver().removeOnDrawListener(this);
            }
            ((ViewGroup) this.mPreviewLayer.getParent()).removeView(this.mPreviewLayer);
            this.mPreviewLayer = null;
        }
    }

    /** The preview follows the widget each time it is drawn. */
    @Override
    public void onDraw() {
        if (this.mTouchedView != null && this.mPreviewLayer != null) {
            this.mPreviewLayer.updatePreviewPosition(getOffsetWidgetScreenBound(this.mTouchedView, this.mLayout));
        }
    }

    /** Coming back to the launcher ends the editing (onResume); a focus change alone does not. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
