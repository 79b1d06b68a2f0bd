package com.miui.home.recents.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.recents.FloatingIconLayer;
import com.miui.home.recents.TouchInteractionService;

/**
 * A copy of an app's icon drawn over the launcher while the app's window opens out of the icon or
 * closes back into it: it follows the window's rect and fades as the window takes over. The icon
 * itself is hidden meanwhile and shown again at the end.
 */
public class FloatingIconView extends View {
    private static final String TAG = "FloatingIconView";
    private final LaunchAppAndBackHomeAnimTarget mTarget;
    private final RectF mIconRect = new RectF();
    private VectorDrawable mVectorDrawable;
    private BitmapDrawable mBitmapDrawable;
    private float mIconAlpha = 1.0f;

    private FloatingIconView(Context context, LaunchAppAndBackHomeAnimTarget target) {
        super(context);
        this.mTarget = target;
        Drawable content = target.getContentDrawable();
        View icon = target.getIconImageView();
        if (content == null && icon instanceof ImageView) {
            content = ((ImageView) icon).getDrawable();
        }
        if (content instanceof VectorDrawable) {
            this.mVectorDrawable = (VectorDrawable) content.getConstantState().newDrawable(getResources()).mutate();
        } else if (content instanceof BitmapDrawable && content.getConstantState() != null) {
            this.mBitmapDrawable = (BitmapDrawable) content.getConstantState().newDrawable(getResources()).mutate();
        } else {
            Bitmap snapshot = Utilities.captureSnapshot(icon);
            this.mBitmapDrawable = snapshot != null ? new BitmapDrawable(getResources(), snapshot) : null;
        }
    }

    /** A floating copy of the target's icon, on the launcher's floating icon layer; null without one. */
    public static FloatingIconView getFloatingIconView(Launcher launcher, LaunchAppAndBackHomeAnimTarget target) {
        if (launcher == null || target == null || target.getIconImageView() == null || launcher.getDragLayer() == null) {
            return null;
        }
        FloatingIconView view = new FloatingIconView(launcher, target);
        view.mIconRect.set(target.getIconImageViewOriginalLocation());
        FloatingIconLayer layer = FloatingIconLayer.getInstance(launcher);
        layer.addIcon(view);
        layer.drawIcon(255);
        return view;
    }

    /** The window is at rect (on the screen); the icon shows with iconAlpha. */
    public void update(RectF rect, float iconAlpha) {
        synchronized (this.mIconRect) {
            this.mIconRect.set(rect);
            this.mIconAlpha = iconAlpha;
        }
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new FloatingIconViewUpdateRunnable(this));
    }

    void _lambda$update$0$FloatingIconView() {
        invalidate();
    }

    public RectF getIconRect() {
        synchronized (this.mIconRect) {
            return new RectF(this.mIconRect);
        }
    }

    /** Before the window closes into the icon: the copy stands in for the hidden icon. */
    public void prepareBackAnim() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new FloatingIconViewPrepareBackAnimRunnable(this));
    }

    void _lambda$prepareBackAnim$1$FloatingIconView() {
        this.mTarget.getIconImageView().setVisibility(View.INVISIBLE);
        setVisibility(View.VISIBLE);
    }

    /** The closing window of packageName reached progress on its way home. */
    public void notifyBackHome(String packageName, float progress) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new FloatingIconViewNotifyBackHomeRunnable(this, packageName, progress));
    }

    void _lambda$notifyBackHome$2$FloatingIconView(String packageName, float progress) {
        if (progress >= 1.0f) {
            Log.d(TAG, packageName + " is back home");
            this.mTarget.getIconImageView().setVisibility(View.VISIBLE);
        }
    }

    /** The window animation ended: the icon shows again and the copy goes. */
    public void onAnimationEnd() {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new FloatingIconViewAnimationEndRunnable(this));
    }

    void _lambda$onAnimationEnd$3$FloatingIconView() {
        this.mTarget.getIconImageView().setVisibility(View.VISIBLE);
        if (getParent() instanceof FloatingIconLayer) {
            ((FloatingIconLayer) getParent()).releaseSync(this);
        }
        recycle();
    }

    private void recycle() {
        new FloatingIconViewRecycleConsumer(this).accept(this.mVectorDrawable, this.mBitmapDrawable);
    }

    /** Lets go of the copies of the icon's drawable. */
    void _lambda$recycle$5$FloatingIconView(VectorDrawable vectorDrawable, BitmapDrawable bitmapDrawable) {
        if (vectorDrawable != null) {
            vectorDrawable.setCallback(null);
        }
        if (bitmapDrawable != null) {
            bitmapDrawable.setCallback(null);
        }
        this.mVectorDrawable = null;
        this.mBitmapDrawable = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = this.mVectorDrawable != null ? this.mVectorDrawable : this.mBitmapDrawable;
        if (drawable == null) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        synchronized (this.mIconRect) {
            drawable.setBounds((int) this.mIconRect.left - location[0], (int) this.mIconRect.top - location[1], (int) this.mIconRect.right - location[0], (int) this.mIconRect.bottom - location[1]);
            drawable.setAlpha((int) (255 * Math.max(0.0f, Math.min(1.0f, this.mIconAlpha))));
        }
        drawable.draw(canvas);
    }
}
