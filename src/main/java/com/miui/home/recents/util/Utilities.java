package com.miui.home.recents.util;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Display;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.RecentsModel;

/**
 * Small helpers of recents.
 */
public class Utilities {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Scales the rect in place, keeping its center. */
    public static void scaleRectAboutCenter(RectF rect, float scale) {
        if (scale != 1.0f) {
            float centerX = rect.centerX();
            float centerY = rect.centerY();
            rect.offset(-centerX, -centerY);
            rect.left *= scale;
            rect.top *= scale;
            rect.right *= scale;
            rect.bottom *= scale;
            rect.offset(centerX, centerY);
        }
    }

    /**
     * Extra margin at each side of the two-column stack, as a fraction of the window width: none
     * in multi-window mode, where the window is already narrow.
     */
    public static float getTaskViewPaddingRatio(Launcher launcher) {
        return launcher != null && launcher.isInMultiWindowMode() ? 0.0f : 0.02f;
    }

    /** Cards take the inner (large) screen's sizes: a foldable opened to its large screen. */
    public static boolean isNeedInnerTaskScale() {
        return com.miui.home.launcher.Application.getInstance().isInFoldLargeScreen();
    }

    /** How much smaller a task card is than the screen: card height over screen height. */
    public static float getTaskViewScale(Context context) {
        Display display = RecentsModel.getInstance(context).getDisplay();
        if (display == null) {
            return 1.0f;
        }
        Point size = new Point();
        display.getRealSize(size);
        int screenHeight = Math.max(size.x, size.y);
        return screenHeight > 0 ? Math.min(1.0f, context.getResources().getDimensionPixelSize(R.dimen.task_view_height) / (float) screenHeight) : 1.0f;
    }

    /** The part of rect that lies on the screen (a new Rect). */
    public static Rect cropRectInsideScreenBounds(Rect rect) {
        Rect cropped = new Rect(rect);
        Display display = RecentsModel.getInstance(Application.getInstance()).getDisplay();
        if (display != null) {
            Point size = new Point();
            display.getRealSize(size);
            if (!cropped.intersect(0, 0, size.x, size.y)) {
                cropped.setEmpty();
            }
        }
        return cropped;
    }

    /** Cancels the animator without telling its listeners. */
    public static void cancelAnimationWithoutCallbacks(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
