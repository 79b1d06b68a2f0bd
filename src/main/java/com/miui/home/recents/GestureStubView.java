/*
 * Each GestureStubView watches one screen edge and turns touches, in raw screen coordinates, into
 * back-callback calls: start, progress, then invoke or cancel. The callback implementation is
 * picked by platform level. Per-touch state (down point, started flag, velocity tracker) is reset
 * on down and on up or cancel. Attaching registers a settings observer and a display listener on
 * the main looper, and detaching unregisters both. adaptRotation keeps mRotation and mIsLandscape
 * in line with the display.
 */
package com.miui.home.recents;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The thin window at the left or right screen edge that takes the back gesture: a swipe inward
 * starts a back navigation, its progress follows the finger, and lifting past the trigger
 * distance invokes back (short of it, or on cancel, the navigation is cancelled).
 */
public class GestureStubView extends View {
    public static final int GESTURE_STUB_LEFT = 0;
    public static final int GESTURE_STUB_RIGHT = 1;
    /** BackEvent's swipe edges. */
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    /**
     * Trigger distance in dp. At density 2.75 this is 165 px of inward pull before a release
     * invokes back.
     */
    private static final float TRIGGER_DISTANCE_DP = 60.0f;

    Context mContext;
    ContentResolver mContentResolver;
    boolean mKeepHidden;
    boolean mForceBlack;
    boolean mIsLandscape;
    int mRotation;

    private final int mGesturePosition;
    /**
     * Platform touch slop in px; the inward distance must go past it before a back gesture starts.
     */
    private final float mTouchSlop;
    private final float mTriggerDistance;
    private final OnBackInvokedCallbackInterface mBackCallback;
    private final MiuiSettingsObserver mSettingsObserver;
    private final StubViewDisplayListener mDisplayListener;
    private final GestureStubView$1 mInsetsListener;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    /**
     * True from the first move that passes the start test until up or cancel. Only while it is
     * true do progress, invoke and cancel reach the callback, so a tap or a vertical drag never
     * reaches it.
     */
    private boolean mGestureStarted;

    public GestureStubView(Context context, int gesturePosition) {
        super(context);
        mContext = context;
        mContentResolver = context.getContentResolver();
        mGesturePosition = gesturePosition;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // Platform level 34 and newer uses the U implementation; older levels use the T one.
        mBackCallback = Build.VERSION.SDK_INT >= 34 ? new OnBackInvokedCallbackImplU() : new OnBackInvokedCallbackImplT();
        mSettingsObserver = new MiuiSettingsObserver(this, new Handler(Looper.getMainLooper()));
        mDisplayListener = new StubViewDisplayListener(this);
        mInsetsListener = new GestureStubView$1(this);
        // The rotation is read now without asking for a layout. mRotation starts at 0, so a
        // landscape start counts as a change, but updateLayout false skips the layout.
        adaptRotation(false);
    }

    public GestureStubView$1 getComputeInternalInsetsListener() {
        return mInsetsListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mSettingsObserver.register();
        // Running the observer once on attach applies the current settings without waiting for a
        // change.
        mSettingsObserver.onChange(false);
        mContext.getSystemService(DisplayManager.class).registerDisplayListener(mDisplayListener, new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onDetachedFromWindow() {
        mSettingsObserver.unregister();
        mContext.getSystemService(DisplayManager.class).unregisterDisplayListener(mDisplayListener);
        super.onDetachedFromWindow();
    }

    /** Reads the display rotation; with updateLayout, lays the stub out again for it. */
    void adaptRotation(boolean updateLayout) {
        int rotation = mContext.getSystemService(WindowManager.class).getDefaultDisplay().getRotation();
        // A layout is asked for only when the rotation differs from the last one read, for example
        // 0 to 1 but not 1 to 1.
        boolean changed = rotation != mRotation;
        mRotation = rotation;
        // Display rotations 1 and 3 are the 90 and 270 degree turns.
        mIsLandscape = rotation == 1 || rotation == 3;
        if (updateLayout && changed) {
            requestLayout();
        }
    }

    /** While hidden the stub takes no touches (its touchable region is empty). */
    public void setKeepHidden(boolean keepHidden) {
        mKeepHidden = keepHidden;
        setVisibility(keepHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        int edge = mGesturePosition == GESTURE_STUB_LEFT ? EDGE_LEFT : EDGE_RIGHT;
        // Distance is positive toward the screen centre on either side. For example, a right stub
        // pressed at x 1080 and now at 1000 gives 80. On a down event this value uses the previous
        // mDownX and is not used.
        float distance = mGesturePosition == GESTURE_STUB_LEFT ? event.getRawX() - mDownX : mDownX - event.getRawX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mGestureStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity is computed in px per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                // Start needs an inward distance past the slop and larger than the vertical
                // travel. With a slop of 24, moving 30 in and 10 down starts; moving 30 in and 40
                // down does not, though a later move can still start it.
                if (!mGestureStarted && distance > mTouchSlop && distance > Math.abs(event.getRawY() - mDownY)) {
                    mGestureStarted = true;
                    mBackCallback.onBackStart(event.getRawX(), event.getRawY(), 0.0f, mVelocityTracker.getXVelocity(), mVelocityTracker.getYVelocity(), edge, null);
                } else if (mGestureStarted) {
                    // Progress is clamped to 0..1. With a 165 px trigger, 82.5 px gives 0.5, and
                    // pulling back past the down point gives 0.
                    float progress = Math.max(0.0f, Math.min(1.0f, distance / mTriggerDistance));
                    mBackCallback.onBackProgressed(event.getRawX(), event.getRawY(), progress, mVelocityTracker.getXVelocity(), mVelocityTracker.getYVelocity(), edge, null);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureStarted) {
                    // Only a real up past the trigger invokes back; a cancel always cancels,
                    // however far in the finger is.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= mTriggerDistance) {
                        mBackCallback.onBackInvoke();
                    } else {
                        mBackCallback.onBackCancelled();
                    }
                }
                mGestureStarted = false;
                // The tracker is recycled for each touch sequence and obtained again on the next
                // event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the touch sequence coming to this view.
        return true;
    }
}
