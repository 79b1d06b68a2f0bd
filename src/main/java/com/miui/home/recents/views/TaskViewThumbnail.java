/*
 * bindToTask picks the first or second snapshot of a task by index and passes its bitmap, insets
 * and split bounds to setThumbnail, which stores them and invalidates the view. onDraw then crops
 * the insets off the bitmap and stretches what remains over the whole view, or fills the view dark
 * gray when there is no bitmap. For a task holding two apps, soscStartTaskFromPair starts the app
 * that matches this view's index.
 */
package com.miui.home.recents.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.TaskThumbnailInfo;
import com.android.systemui.shared.recents.model.ThumbnailData;
import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;

/**
 * The snapshot of a task on its card (or of one half of a split pair), drawn to fill the view
 * below the header.
 */
public class TaskViewThumbnail extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mDrawRect = new RectF();
    private final Rect mInsets = new Rect();
    private Task mTask;
    /** 0: the task or the first half of a pair; 1: the second half. */
    private int mIndex;
    private Bitmap mBitmap;
    private Rect mSplitBounds;
    private int mTaskViewWidth;
    private int mTaskViewHeight;

    public TaskViewThumbnail(Context context) {
        this(context, null);
    }

    public TaskViewThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindToTask(Task task, boolean disabledInSafeMode, int index) {
        this.mTask = task;
        this.mIndex = index;
        // Index 0 reads thumbnail; any other index reads secondThumbnail.
        ThumbnailData data = index == 0 ? task.thumbnail : task.secondThumbnail;
        setThumbnail(data, data != null ? data.thumbnailInfo : null, task.stagedSplitBounds);
    }

    public void unbindFromTask() {
        this.mTask = null;
        setThumbnail((Bitmap) null, null, null);
    }

    public void setThumbnail(ThumbnailData data, TaskThumbnailInfo thumbnailInfo, Rect splitBounds) {
        if (data != null) {
            this.mInsets.set(data.insets);
        }
        setThumbnail(data != null ? data.thumbnail : null, thumbnailInfo, splitBounds);
    }

    public void setThumbnail(Bitmap bitmap, TaskThumbnailInfo thumbnailInfo, Rect splitBounds) {
        this.mBitmap = bitmap;
        this.mSplitBounds = splitBounds;
        // When thumbnail info is present, its insets replace the data insets set just before.
        if (thumbnailInfo != null) {
            this.mInsets.set(thumbnailInfo.insets);
        }
        invalidate();
    }

    public Bitmap getThumbnail() {
        return this.mBitmap;
    }

    public Task getTask() {
        return this.mTask;
    }

    public Rect getInsets() {
        return this.mInsets;
    }

    /** The header sits above the thumbnail inside the card. */
    public int getTaskViewHeaderHeight() {
        View parent = (View) getParent();
        return parent instanceof TaskView && ((TaskView) parent).getHeaderView() != null ? ((TaskView) parent).getHeaderView().getMeasuredHeight() : 0;
    }

    /**
     * In half-split mode a tap on a pair's card starts the half under the finger (x, y in the
     * card) in the free half of the screen.
     */
    public void soscStartTaskFromPair(float x, float y, Bundle options) {
        // The bounds check compares x and y with getLeft, getRight, getTop and getBottom, which
        // are in the parent's coordinates. Example: a view spanning 0 to 300 ignores x = 300.
        if (this.mTask == null || !this.mTask.hasMultipleTasks() || x < getLeft() || x >= getRight() || y < getTop() || y >= getBottom()) {
            return;
        }
        // Index 0 starts the pair's first app and index 1 the second; the index is also passed on
        // as the position.
        Task.TaskKey key = this.mIndex == 0 ? this.mTask.cti1Key : this.mTask.cti2Key;
        SoscSplitScreenController.getInstance().startTask(key.id, this.mIndex, options);
    }

    public void onTaskViewSizeChanged(int width, int height) {
        this.mTaskViewWidth = width;
        this.mTaskViewHeight = height;
        invalidate();
    }

    public void onDarkModeChanged() {
        invalidate();
    }

    public void reset() {
        setAlpha(1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.mDrawRect.set(0, 0, getWidth(), getHeight());
        if (this.mBitmap == null) {
            this.mPaint.setColor(Color.DKGRAY);
            canvas.drawRect(this.mDrawRect, this.mPaint);
            return;
        }
        // src trims each inset off its edge. Example: a 1080x2400 bitmap with top inset 80 and
        // bottom inset 120 draws rows 80 to 2280, stretched to the view's size without keeping the
        // aspect ratio.
        Rect src = new Rect(this.mInsets.left, this.mInsets.top, this.mBitmap.getWidth() - this.mInsets.right, this.mBitmap.getHeight() - this.mInsets.bottom);
        canvas.drawBitmap(this.mBitmap, src, this.mDrawRect, this.mPaint);
    }
}
