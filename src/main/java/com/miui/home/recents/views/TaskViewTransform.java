package com.miui.home.recents.views;

import android.graphics.RectF;

/**
 * Where and how one task card is drawn for a given stack scroll.
 */
public class TaskViewTransform {
    public final RectF rect = new RectF();
    public float alpha = 1.0f;
    public float scale = 1.0f;
    public float translationZ = 0.0f;
    public float viewOutlineAlpha = 0.0f;
    public boolean visible = false;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void copyFrom(TaskViewTransform other) {
        this.rect.set(other.rect);
        this.alpha = other.alpha;
        this.scale = other.scale;
        this.translationZ = other.translationZ;
        this.viewOutlineAlpha = other.viewOutlineAlpha;
        this.visible = other.visible;
    }

    public boolean isSame(TaskViewTransform other) {
        return this.rect.equals(other.rect) && this.alpha == other.alpha && this.scale == other.scale && this.translationZ == other.translationZ && this.viewOutlineAlpha == other.viewOutlineAlpha && this.visible == other.visible;
    }

    @Override
    public String toString() {
        return "TaskViewTransform rect=" + this.rect + " alpha=" + this.alpha + " scale=" + this.scale + " z=" + this.translationZ + " visible=" + this.visible;
    }
}
