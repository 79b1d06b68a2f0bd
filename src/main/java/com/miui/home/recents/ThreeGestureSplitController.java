/*
 * Handles the three-finger dock gesture. notifyGestureChange records the target half and starts a
 * recents animation toward this launcher's home activity, with this object as the listener.
 * onAnimationStart then takes the closing app window, works out the half of it on the chosen side
 * and springs the window into that rectangle. When the spring ends, the recents animation is
 * finished with the app kept in front and the app's task is started in that half. mPosition is the
 * only state shared between the gesture call and the later callback.
 */
package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.android.systemui.shared.recents.system.RecentsAnimationControllerCompat;
import com.android.systemui.shared.recents.system.RecentsAnimationListener;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.android.systemui.shared.recents.system.SyncRtSurfaceTransactionApplierCompat;
import com.miui.home.recents.util.ClipAnimationHelper;
import com.miui.home.recents.util.RectFSpringAnim;
import com.miui.home.recents.util.RemoteAnimationTargetSet;
import com.miui.home.recents.util.WindowCornerRadiusUtil;

/**
 * The three-finger swipe that docks the app in front into half of a split screen (the system
 * tells it through the "three_gesture_dock_task" setting): the app's window springs into that
 * half, then the app is started there.
 */
public class ThreeGestureSplitController implements RecentsAnimationListener {
    static final int GESTURE_LEFT_TO_RIGHT = 1;
    static final int GESTURE_RIGHT_TO_LEFT = 2;
    private final Context mContext;
    private volatile int mPosition;

    public ThreeGestureSplitController(Context context) {
        this.mContext = context;
    }

    /** Left to right docks the app in the right (or bottom) half, right to left in the left (or top) one. */
    public void notifyGestureChange(int gesture) {
        // Any value other than GESTURE_LEFT_TO_RIGHT, including unknown ones, gives position 0.
        this.mPosition = gesture == GESTURE_LEFT_TO_RIGHT ? 1 : 0;
        // The home intent is limited to this app's package, so the recents animation runs toward
        // this launcher.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(this.mContext.getPackageName());
        ActivityManagerWrapper.getInstance().startRecentsActivity(home, this);
    }

    @Override
    public void onAnimationStart(RecentsAnimationControllerCompat controller, RemoteAnimationTargetCompat[] apps, Rect homeContentInsets, Rect minimizedHomeBounds) {
        RemoteAnimationTargetSet targetSet = new RemoteAnimationTargetSet(apps, RemoteAnimationTargetCompat.MODE_CLOSING);
        RemoteAnimationTargetCompat target = targetSet.getFirstTarget();
        // No closing app window: the animation is finished without going home and nothing is
        // docked.
        if (target == null) {
            controller.finish(false, null);
            return;
        }
        // Reads the position once, so a new gesture arriving during the spring cannot change where
        // this task is started.
        int position = this.mPosition;
        RectF window = new RectF(target.screenSpaceBounds);
        RectF half = new RectF(window);
        // A window wider than tall splits left and right, otherwise top and bottom. For a
        // 2400x1080 window at 0,0 with position 1, half.left becomes 1200, giving 1200..2400; for
        // 1080x2400 with position 0, half.bottom becomes 1200.
        if (window.width() > window.height()) {
            if (position == 0) {
                half.right = window.centerX();
            } else {
                half.left = window.centerX();
            }
        } else if (position == 0) {
            half.bottom = window.centerY();
        } else {
            half.top = window.centerY();
        }
        ClipAnimationHelper helper = new ClipAnimationHelper();
        helper.updateSourceStack(target);
        RectFSpringAnim anim = createSplitSelectSpringAnim(window, half, helper, targetSet);
        anim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // false finishes without moving to home, and only then is the task started in the
                // half.
                controller.finish(false, null);
                SoscSplitScreenController.getInstance().startTask(target.taskId, position, null);
            }
        });
        // The spring runs on the main thread; the end listener above fires after its last frame.
        anim.startInMainThread();
    }

    private static RectFSpringAnim createSplitSelectSpringAnim(RectF start, RectF end, ClipAnimationHelper helper, RemoteAnimationTargetSet targetSet) {
        ClipAnimationHelper.TransformParams params = new ClipAnimationHelper.TransformParams();
        // The applier gets a null view here, unlike the card launch, which passes the task view.
        params.setSyncTransactionApplier(new SyncRtSurfaceTransactionApplierCompat(null));
        float radius = WindowCornerRadiusUtil.getWindowRadius();
        RectFSpringAnim anim = new RectFSpringAnim(start, end, radius, radius, 1.0f, 1.0f);
        anim.addOnUpdateListener(new _$$Lambda$ThreeGestureSplitController$_wseEBTFB4IlPf4NjvyeYUWJcY8(params, helper, targetSet));
        return anim;
    }

    /**
     * Called each spring frame with the current rect, radius and alpha; progress is not used.
     */
    static void _lambda$createSplitSelectSpringAnim$0(ClipAnimationHelper.TransformParams params, ClipAnimationHelper helper, RemoteAnimationTargetSet targetSet, RectF rect, float progress, float radius, float alpha) {
        params.setRect(rect).setRadius(radius).setTargetAlpha(alpha);
        helper.applyTransformThreeGesture(targetSet, params);
    }
}
