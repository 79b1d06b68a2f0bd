/*
 * Hands a downward single-finger pull on the home screen over to the system UI, so its shade
 * follows the finger. Interception mirrors the search controller: on ACTION_DOWN it checks whether
 * the gesture is allowed and records start points, then compares each ACTION_MOVE against a
 * doubled slop. When the pull is claimed, the current MOVE is rewritten as a DOWN. Copies of it
 * and of each later event are queued to a background-thread Handler, which forwards them through
 * SystemUiProxyWrapper. While forwarding, recents' swipe-status-bar touch is disabled and the
 * window is slippery; UP or CANCEL restores both and records analytics.
 */
package com.miui.home.launcher.uioverrides;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.miui.home.launcher.AbstractFloatingView;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.GlobalSearchUtil;
import com.miui.home.launcher.InternationalGlobalSearchUtil;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.util.SwipeTouchController;
import com.miui.home.recents.BaseRecentsImpl;
import com.miui.home.recents.SystemUiProxyWrapper;

import miuix.os.Build;

public class StatusBarSwipeController implements SwipeTouchController {
    private static final String TAG = "StatusBarController";
    // WindowManager.LayoutParams.FLAG_SLIPPERY
    private static final int FLAG_SLIPPERY = 0x20000000;

    protected final Launcher mLauncher;
    private final float mTouchSlop;
    private final SparseArray<PointF> mDownEventsPosition;
    private boolean mCanIntercept;
    private boolean mDisallowIntercept;
    /**
     * Refreshed on every ACTION_DOWN in canInterceptTouch and read by the handler at forwarding
     * time. A claim happens only after a successful check, so it is non-null whenever a message is
     * queued.
     */
    private SystemUiProxyWrapper mSystemUiProxyWrapper;
    /**
     * Forwarding runs on the background thread's looper, keeping proxy calls off the UI thread.
     */
    private Handler mHandler = new DispatchTouchHandler(BackgroundThread.getHandler().getLooper());
    /**
     * True from the claim until UP or CANCEL. It is exposed through isDispatchingToStatusBar and
     * gates tackEvent.
     */
    private boolean mIsDispatchingToStatusBar = false;

    public StatusBarSwipeController(Launcher launcher) {
        mLauncher = launcher;
        mTouchSlop = ViewConfiguration.get(launcher).getScaledTouchSlop() * 2;
        mDownEventsPosition = new SparseArray<>();
    }

    /**
     * Besides the usual state, floating-view and screen-height checks, it refuses when the search
     * edge layout has top search enabled. The result is whether a live proxy exists, so nothing is
     * claimed that system UI could not receive.
     */
    private boolean canInterceptTouch(MotionEvent ev) {
        if (!mLauncher.isInState(LauncherState.NORMAL)) {
            MiuiHomeLog.log(TAG, "can't intercept touch because launcher isn't in NORMAL");
            return false;
        }

        if (!mLauncher.canTouchControllerInterceptTouchEvent(false)) {
            MiuiHomeLog.log(TAG, "can't intercept touch because launcher state can't intercept touchEvent");
            return false;
        }

        if (mLauncher.getSearchEdgeLayout().isTopSearchEnable()) {
            MiuiHomeLog.log(TAG, "can't intercept touch because pull_down action isn't notification");
            return false;
        }

        if (ev.getY() > DeviceConfig.getScreenHeight()) {
            MiuiHomeLog.log(TAG, "can't intercept touch because DOWN_EVENT is in navigation area");
            return false;
        }

        AbstractFloatingView topOpenView = AbstractFloatingView.getTopOpenView(mLauncher);
        if (topOpenView != null) {
            return false;
        }
        mSystemUiProxyWrapper = SystemUiProxyWrapper.INSTANCE.getNoCreate();
        boolean isProxySurvive = mSystemUiProxyWrapper != null && mSystemUiProxyWrapper.isProxySurvive();
        MiuiHomeLog.log(TAG, "try intercept touch, isProxySurvive=" + isProxySurvive);
        return isProxySurvive;
    }

    private void dispatchTouchToStatusBar(MotionEvent ev) {
        // The copy lets the queued message outlive the caller's event, which the framework may
        // recycle once dispatch returns.
        MotionEvent event = MotionEvent.obtain(ev);
        Message.obtain(mHandler, 1, event).sendToTarget();
    }

    /**
     * FLAG_SLIPPERY lets an ongoing touch slide out of this window into another window; it is
     * cleared again when the gesture ends.
     */
    private void setWindowSlippery(boolean enable) {
        Window window = mLauncher.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (enable) {
            attrs.flags |= FLAG_SLIPPERY;
        } else {
            attrs.flags &= ~FLAG_SLIPPERY;
        }
        window.setAttributes(attrs);
    }

    /**
     * Records where the pull began: the left half counts as "notification_bar", the right half as
     * "control_center". On a 1080-wide device, x=400 is at most 540, so it is tagged
     * "notification_bar". Nothing is recorded while forwarding is active or when the pull-down
     * setting check returns false.
     */
    private void tackEvent(MotionEvent ev) {
        if (!mIsDispatchingToStatusBar) {
            boolean canDispatch;
            if (Build.IS_MMETMA_LAUNCHER) {
                canDispatch = InternationalGlobalSearchUtil.isPullDownGestureGlobalSearch();
            } else {
                canDispatch = GlobalSearchUtil.isPullDownGestureGlobalSearch();
            }
            if (!canDispatch) {
                return;
            }
            float x = ev.getX();
            boolean isNotification = x <= DeviceConfig.getDeviceWidth() / 2.0f;
            if (isNotification) {
                AnalyticalDataCollector.trackHomePullDown("notification_bar");
            } else {
                AnalyticalDataCollector.trackHomePullDown("control_center");
            }
        }
    }

    /**
     * Tells recents to stop or resume its own swipe-from-status-bar handling; does nothing when no
     * recents impl exists.
     */
    public void disableTouchBySwipeStatusBar(boolean disable) {
        BaseRecentsImpl impl = Application.getLauncherApplication().getRecentsImpl();
        if (impl != null) {
            impl.disableTouchBySwipeStatusBar(disable);
        }
    }

    public boolean isDispatchingToStatusBar() {
        return mIsDispatchingToStatusBar;
    }

    @Override
    public final boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        if (mDisallowIntercept) {
            return false;
        }

        int action = ev.getActionMasked();
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);

        if (action == MotionEvent.ACTION_DOWN) {
            mCanIntercept = canInterceptTouch(ev);
            if (!mCanIntercept) {
                return false;
            }
            //save the start point
            mDownEventsPosition.put(pointerId, new PointF(ev.getX(), ev.getY()));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            mDownEventsPosition.put(pointerId, new PointF(ev.getX(pointerIndex), ev.getY(pointerIndex)));
        }

        if (!mCanIntercept) {
            return false;
        }

        if (action == MotionEvent.ACTION_MOVE) {
            PointF downEvent = mDownEventsPosition.get(pointerId);
            // For ACTION_MOVE the action index is 0, so this looks up the first pointer's start
            // point.
            if (downEvent == null) {
                Log.d(TAG, "pull status bar error");
                return false;
            }
            float y = ev.getY(pointerIndex);
            float dy = y - downEvent.y;
            float dx = ev.getX(pointerIndex) - downEvent.x;

            // Example with slop 48: dy=70 and dx=-30 pass, since 70>48 and 70>30. The caller's
            // event is then turned into a DOWN, so system UI sees the forwarded stream start at
            // the current point.
            boolean xyPass = dy > mTouchSlop && (dy > Math.abs(dx));
            if (xyPass && ev.getPointerCount() == 1) {
                ev.setAction(MotionEvent.ACTION_DOWN);
                dispatchTouchToStatusBar(ev);
                // The flag is set before the window becomes slippery, so isDispatchingToStatusBar
                // is already true while the handover is in progress.
                mIsDispatchingToStatusBar = true;
                disableTouchBySwipeStatusBar(true);
                setWindowSlippery(true);
                return true;
            } else if (Math.abs(dx) > mTouchSlop) {
                MiuiHomeLog.log(TAG, "dx(" + dx + ") over mTouchSlop(" + mTouchSlop + "), don't intercept");
                mCanIntercept = false;
            }
        }
        return false;
    }

    @Override
    public final boolean onControllerTouchEvent(MotionEvent ev) {
        // Every event after the claim is forwarded, including the final UP or CANCEL, before
        // cleanup runs.
        dispatchTouchToStatusBar(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsDispatchingToStatusBar = false;
            disableTouchBySwipeStatusBar(false);
            setWindowSlippery(false);
        }
        // Runs after the flag is cleared, so for a forwarded gesture it records on the UP or
        // CANCEL event using that event's x.
        tackEvent(ev);
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEventHorizontal(boolean disallowIntercept) {
        // don't care
    }

    @Override
    public void requestDisallowInterceptTouchEventVertical(boolean disallowIntercept) {
        mDisallowIntercept = disallowIntercept;
    }

    /**
     * Bound to the background looper. dispatchTouchToStatusBar sends what=1, which matches the
     * single constant handled here.
     */
    private class DispatchTouchHandler extends Handler {
        DispatchTouchHandler(Looper looper) {
            super(looper);
        }
        static final int MSG_DISPATCH_TOUCH_TO_STATUS_BAR = 1;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISPATCH_TOUCH_TO_STATUS_BAR) {
                // Uses the proxy fetched on the most recent ACTION_DOWN.
                mSystemUiProxyWrapper.dispatchTouch((MotionEvent) msg.obj);
                return;
            }
        }
    }
}
