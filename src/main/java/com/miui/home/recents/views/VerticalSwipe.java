package com.miui.home.recents.views;

/**
 * Turns the finger's vertical travel on a task card into the card's movement. Up (negative)
 * follows the finger while the card shrinks and fades, toward dismissal. Down pulls against a
 * growing resistance; where the card can be locked it travels far enough to pass the lock
 * threshold (8% of its height), else it barely moves.
 */
public class VerticalSwipe {
    private static final float LOCK_PULL_FRACTION = 0.2f;
    private static final float NO_LOCK_PULL_FRACTION = 0.05f;
    private final int mWidth;
    private final int mHeight;
    private final boolean mCanLock;
    private float mCurTransY;
    private float mCurAlpha = 1.0f;
    private float mCurScale = 1.0f;

    public VerticalSwipe(int width, int height, boolean canLock) {
        this.mWidth = width;
        this.mHeight = height;
        this.mCanLock = canLock;
    }

    public void calculate(float delta) {
        if (this.mHeight <= 0) {
            this.mCurTransY = delta;
            return;
        }
        if (delta <= 0.0f) {
            float progress = Math.min(1.0f, -delta / this.mHeight);
            this.mCurTransY = delta;
            this.mCurAlpha = 1.0f - 0.5f * progress;
            this.mCurScale = 1.0f - 0.5f * progress;
        } else {
            float maxPull = this.mHeight * (this.mCanLock ? LOCK_PULL_FRACTION : NO_LOCK_PULL_FRACTION);
            this.mCurTransY = maxPull * (1.0f - (float) Math.exp(-delta / maxPull));
            this.mCurAlpha = 1.0f;
            this.mCurScale = 1.0f;
        }
    }

    public float getCurTransY() {
        return this.mCurTransY;
    }

    public float getCurAlpha() {
        return this.mCurAlpha;
    }

    public float getCurScale() {
        return this.mCurScale;
    }
}
