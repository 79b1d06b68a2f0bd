/*
 * Keeps one card's target rectangle, alpha, scale, depth, outline alpha and visibility as plain
 * public fields, so a layout pass can fill a transform, compare it or copy it before touching any
 * view. applyToTaskView turns the rectangle into a translation and a scale relative to the card's
 * laid-out frame. Those values are either set at once or added as animators to a list the caller
 * owns and must start. reset clears the view properties that applyToTaskView writes. isSame and
 * copyFrom both cover all six fields.
 */
package com.miui.home.recents.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;

import com.android.systemui.shared.recents.utilities.AnimationProps;

import java.util.ArrayList;

/**
 * Where and how one task card is drawn for a given stack scroll.
 */
public class TaskViewTransform {
    /**
     * Target bounds in the parent's coordinates, the same space as getLeft and getTop. The field
     * is final, so callers change it in place rather than replacing it.
     */
    public final RectF rect = new RectF();
    public float alpha = 1.0f;
    public float scale = 1.0f;
    public float translationZ = 0.0f;
    public float viewOutlineAlpha = 0.0f;
    /**
     * Starts false, so applyToTaskView ignores a fresh transform until it is marked visible.
     */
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
        // Uses exact float equality, so even a rounding difference counts as a change;
        // RectF.equals compares the four edges the same way.
        return this.rect.equals(other.rect) && this.alpha == other.alpha && this.scale == other.scale && this.translationZ == other.translationZ && this.viewOutlineAlpha == other.viewOutlineAlpha && this.visible == other.visible;
    }

    /** Puts the card back where layout put it, at full size. */
    public static void reset(TaskView taskView) {
        // Clears the same translation, scale and alpha properties that applyToTaskView writes,
        // returning the card to its layout frame.
        taskView.setTranslationX(0.0f);
        taskView.setTranslationY(0.0f);
        taskView.setTranslationZ(0.0f);
        taskView.setScaleX(1.0f);
        taskView.setScaleY(1.0f);
        taskView.setAlpha(1.0f);
    }

    /**
     * Moves the card (laid out at full size) so that it covers this rect, scaled about its centre:
     * at once when the props are immediate, else by adding one animator per property to the list.
     */
    public void applyToTaskView(TaskView taskView, ArrayList<Animator> animators, AnimationProps props, boolean allowShadows) {
        // A hidden transform leaves both the view and the animator list untouched, so the card
        // keeps whatever it showed before.
        if (!this.visible) {
            return;
        }
        // Moves the view's centre onto the rectangle's centre, so with the default centre pivot
        // the scaled card lands on the rectangle. Example: left 0 and width 400 with a rect from
        // 100 to 300 gives 200 - 200 = 0 here, and a scale of 200 / 400 = 0.5.
        float translationX = this.rect.centerX() - (taskView.getLeft() + taskView.getWidth() / 2.0f);
        float translationY = this.rect.centerY() - (taskView.getTop() + taskView.getHeight() / 2.0f);
        // Only the width ratio is used, so the card's height follows the view's own aspect. A
        // width of 0 (not yet laid out) falls back to the bare scale instead of dividing by zero.
        float scale = taskView.getWidth() > 0 ? this.scale * this.rect.width() / taskView.getWidth() : this.scale;
        // Immediate props set every value now and add nothing to the list.
        if (props.isImmediate()) {
            taskView.setTranslationX(translationX);
            taskView.setTranslationY(translationY);
            // Depth is written only when shadows are allowed; otherwise the card keeps its current
            // translationZ.
            if (allowShadows) {
                taskView.setTranslationZ(this.translationZ);
            }
            taskView.setScaleX(scale);
            taskView.setScaleY(scale);
            taskView.setAlpha(this.alpha);
            return;
        }
        // props.apply configures each animator before it is queued. Each animator runs from the
        // view's current value to the target, and none is started here.
        animators.add(props.apply(ObjectAnimator.ofFloat(taskView, View.TRANSLATION_X, translationX)));
        animators.add(props.apply(ObjectAnimator.ofFloat(taskView, View.TRANSLATION_Y, translationY)));
        if (allowShadows) {
            animators.add(props.apply(ObjectAnimator.ofFloat(taskView, View.TRANSLATION_Z, this.translationZ)));
        }
        animators.add(props.apply(ObjectAnimator.ofFloat(taskView, View.SCALE_X, scale)));
        animators.add(props.apply(ObjectAnimator.ofFloat(taskView, View.SCALE_Y, scale)));
        animators.add(props.apply(ObjectAnimator.ofFloat(taskView, View.ALPHA, this.alpha)));
    }

    @Override
    public String toString() {
        return "TaskViewTransform rect=" + this.rect + " alpha=" + this.alpha + " scale=" + this.scale + " z=" + this.translationZ + " visible=" + this.visible;
    }
}
