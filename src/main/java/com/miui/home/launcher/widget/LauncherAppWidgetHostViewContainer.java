/*
 * Wraps an app widget host view in a relative layout that times how long the widget stays visible
 * outside edit mode and reports that exposure for MIUI widgets. onVisible starts the timer and
 * onResume restarts it while visible; onInvisible, onDestroy and entering edit mode end it through
 * trackExposeEvent, which resets the start time to 0 so each span is reported once. Drawing of
 * each child goes through a NoWordWidgetAdapter, which can skip the child and draws after it.
 * Wallpaper color changes restyle the title view, which is null in this class.
 */
package com.miui.home.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.HostViewContainer;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.TitleTextView;
import com.miui.home.launcher.WallpaperUtils.WallpaperColorChangedListener;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.interfaces.IEditable;
import com.miui.home.launcher.util.noword.NoWordWidgetAdapter;
import com.miui.launcher.views.LauncherRelativeLayout;

public class LauncherAppWidgetHostViewContainer extends LauncherRelativeLayout implements IEditable, WallpaperColorChangedListener {
    protected Rect mBoundsOnScreen;
    private boolean mIsDrawingInThumbnailView;
    protected boolean mIsEditMode;
    protected int[] mLocationOnScreen;
    protected NoWordWidgetAdapter mNoWordAdapter;
    private long mStartShowingTime;
    protected boolean mVisible;

    public LauncherAppWidgetHostViewContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mIsEditMode = false;
        this.mStartShowingTime = 0;
        this.mVisible = false;
        this.mNoWordAdapter = new NoWordWidgetAdapter(this);
    }

    public LauncherAppWidgetHostViewContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Repeats the field setup of the three-argument constructor because it calls a different super
     * constructor.
     */
    public LauncherAppWidgetHostViewContainer(Context context) {
        super(context);
        this.mIsEditMode = false;
        this.mStartShowingTime = 0;
        this.mVisible = false;
        this.mNoWordAdapter = new NoWordWidgetAdapter(this);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View view, long drawingTime) {
        boolean drawn = false;
        // A preDrawChild result of -1000 skips both the child and the after-draw step, and
        // drawChild then returns false.
        if (this.mNoWordAdapter.preDrawChild(view) != -1000) {
            drawn = super.drawChild(canvas, view, drawingTime);
            this.mNoWordAdapter.afterDrawChild(canvas, this.mIsDrawingInThumbnailView);
        }
        return drawn;
    }

    public void setIsDrawingInThumbnailView(boolean drawingInThumbnailView) {
        this.mIsDrawingInThumbnailView = drawingInThumbnailView;
    }

    public TitleTextView getTitleView() {
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mNoWordAdapter.onBindElementFinishInflate();
    }

    @Override
    public void onWallpaperColorChanged() {
        TitleTextView titleView = getTitleView();
        if (titleView != null) {
            // Restyles the title against the new wallpaper and redraws it; nothing happens while
            // getTitleView returns null.
            Utilities.adaptTitleStyleToWallpaper(this.mContext, titleView, 2131887594, 2131887597);
            titleView.invalidate();
        }
    }

    public void setEditMode(boolean isEditMode, boolean animate) {
        // trackExposeEvent runs before mIsEditMode is updated, so its not-in-edit-mode check still
        // sees the old value and the span up to entering edit mode is reported.
        if (isEditMode && this.mVisible) {
            trackExposeEvent();
        } else if (this.mVisible) {
            // Leaving edit mode while visible starts a new span.
            this.mStartShowingTime = System.currentTimeMillis();
        }
        this.mIsEditMode = isEditMode;
        this.mNoWordAdapter.onEditModeChange(isEditMode);
    }

    public void onVisible() {
        this.mVisible = true;
        this.mStartShowingTime = System.currentTimeMillis();
        // Requires the tag to be an ItemInfo: any other type fails the cast, and a null tag fails
        // at getLable.
        ItemInfo itemInfo = (ItemInfo) getTag();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onVisible ");
        stringBuilder.append(itemInfo.getLable());
        Log.i("Launcher.widget", stringBuilder.toString());
    }

    public void onInvisible() {
        this.mVisible = false;
        ItemInfo itemInfo = (ItemInfo) getTag();
        trackExposeEvent();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onInvisible ");
        stringBuilder.append(itemInfo.getLable());
        Log.i("Launcher.widget", stringBuilder.toString());
    }

    public void onDestroy() {
        trackExposeEvent();
    }

    private void trackExposeEvent() {
        long currentTimeMillis = System.currentTimeMillis();
        long startShowingTime = this.mStartShowingTime;
        long duration = currentTimeMillis - startShowingTime;
        // Reports only spans that were started (non-zero start), last at least 1000 ms, belong to
        // a MIUIWidgetBasicInfo tag and end outside edit mode; a start of 5000 and a current time
        // of 5800 gives 800 ms, which is dropped.
        if (startShowingTime > 0 && duration >= 1000 && (getTag() instanceof MIUIWidgetBasicInfo) && !this.mIsEditMode) {
            AnalyticalDataCollector.trackExposeMiuiWidget(getContext(), (MIUIWidgetBasicInfo) getTag(), duration);
        }
        // The reset runs whether or not anything was reported, so a later call cannot report the
        // same span again.
        this.mStartShowingTime = 0;
    }

    protected void getBoundsOnScreenInternal(HostViewContainer hostViewContainer) {
        // The rect and location array are allocated once and reused, then filled by the host
        // container.
        if (this.mBoundsOnScreen == null) {
            this.mBoundsOnScreen = new Rect();
        }
        if (this.mLocationOnScreen == null) {
            this.mLocationOnScreen = new int[2];
        }
        hostViewContainer.getHostViewBoundsOnScreen(this.mLocationOnScreen, this.mBoundsOnScreen);
    }

    public void onPause() {
    }

    public void onResume() {
        // Restarts timing only while visible.
        if (this.mVisible) {
            this.mStartShowingTime = System.currentTimeMillis();
        }
    }
}
