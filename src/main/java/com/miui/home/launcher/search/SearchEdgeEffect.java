package com.miui.home.launcher.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.InternationalGlobalSearchUtil;
import com.miui.home.launcher.Launcher;

/**
 * What a pull at the top or bottom edge of the home screen shows: an icon that follows the finger
 * in from the edge and grows with the pull. Released after the full distance (or flung that way
 * past half of it), the effect opens what it stands for.
 */
public abstract class SearchEdgeEffect {
    public enum Position {
        TOP, BOTTOM
    }

    /** What an edge opens; NULL shows no effect. */
    public enum Type {
        SEARCH, CONTENT, FEED, NULL;

        public SearchEdgeEffect createEdgeEffect(Context context, Position position, int width, int height) {
            switch (this) {
                case SEARCH:
                    return new GoogleSearchEdgeEffect(context, position, width, height);
                case CONTENT:
                    return new ContentCenterEdgeEffect(context, position, width, height);
                default:
                    // The home feed opens from its own overlay (not part of this build).
                    return null;
            }
        }
    }

    /** A fling of at least this speed (px/s) towards the pull opens from half the distance. */
    private static final int FLING_VELOCITY = 1000;

    private final Position mPosition;
    private final float mOpenDistance;
    private final Drawable mIcon;
    private int mWidth;
    private int mHeight;
    private float mPullDistance;
    private boolean mFinish = true;

    SearchEdgeEffect(Context context, Position position, int width, int height) {
        this.mPosition = position;
        this.mWidth = width;
        this.mHeight = height;
        this.mOpenDistance = context.getResources().getDimension(R.dimen.edge_effect_open_distance);
        this.mIcon = context.getDrawable(getDrawableResource()).mutate();
    }

    abstract int getDrawableResource();

    abstract void open();

    boolean canShowEffect() {
        return true;
    }

    Position getPosition() {
        return this.mPosition;
    }

    void setIconColor(int color) {
        this.mIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public void onDarkModeChanged(boolean darkMode) {
    }

    /** delta is the finger's travel since the touch began (down is positive). */
    public void onPull(int delta, int touchSlop) {
        int towardsEdge = this.mPosition == Position.TOP ? delta : -delta;
        this.mPullDistance = Math.max(0, towardsEdge - touchSlop);
        this.mFinish = false;
    }

    public void onRelease(int velocityY) {
        if (this.mFinish) {
            return;
        }
        int velocity = this.mPosition == Position.TOP ? velocityY : -velocityY;
        float progress = getProgress();
        if (progress >= 1.0f || (progress >= 0.5f && velocity >= FLING_VELOCITY)) {
            open();
        }
        finish();
    }

    public void finish() {
        this.mFinish = true;
        this.mPullDistance = 0.0f;
    }

    public boolean isFinish() {
        return this.mFinish;
    }

    float getProgress() {
        return Math.min(1.0f, this.mPullDistance / this.mOpenDistance);
    }

    /** Draws the icon; true while another frame is wanted. */
    public boolean draw(Canvas canvas) {
        if (this.mFinish) {
            return false;
        }
        float progress = getProgress();
        int size = Math.round(this.mIcon.getIntrinsicWidth() * (0.5f + 0.5f * progress));
        int left = (this.mWidth - size) / 2;
        int travel = Math.round(Math.min(this.mPullDistance, this.mOpenDistance) / 2);
        int top = this.mPosition == Position.TOP ? travel : this.mHeight - travel - size;
        this.mIcon.setBounds(left, top, left + size, top + size);
        this.mIcon.setAlpha(Math.round(255 * progress));
        this.mIcon.draw(canvas);
        return false;
    }

    /** The minus screen's content center, where the slide up opens it. */
    static class ContentCenterEdgeEffect extends SearchEdgeEffect {
        ContentCenterEdgeEffect(Context context, Position position, int width, int height) {
            super(context, position, width, height);
        }

        @Override
        int getDrawableResource() {
            return R.drawable.ic_assistant;
        }

        @Override
        void open() {
            Launcher launcher = Application.getLauncher();
            if (launcher != null) {
                InternationalGlobalSearchUtil.openContentCenterBySlideUp(launcher);
            }
        }
    }
}
