package com.miui.home.recents.util;

/**
 * Watches a changing value against the range [min, max] and reports when it crosses in or out.
 * The first value only sets the starting side (onInitValue); later ones report each crossing.
 */
public class InOutRangeDetector {
    private final float mMin;
    private final float mMax;
    private Boolean mIsInRange;

    public InOutRangeDetector(float min, float max) {
        this.mMin = min;
        this.mMax = max;
    }

    public void onChange(float value) {
        boolean inRange = value >= this.mMin && value <= this.mMax;
        if (this.mIsInRange == null) {
            this.mIsInRange = inRange;
            onInitValue(inRange);
        } else if (this.mIsInRange != inRange) {
            this.mIsInRange = inRange;
            if (inRange) {
                onInRange();
            } else {
                onOutRange();
            }
        }
    }

    public void onInitValue(boolean isInRange) {
    }

    public void onInRange() {
    }

    public void onOutRange() {
    }
}
