package com.miui.home.recents;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.systemui.shared.recents.model.Task;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;

/**
 * The recents side of the launcher process: it joins the recents screen and the gestures to the
 * Launcher that runs.
 */
public class BaseRecentsImpl {
    /** Settings.Global key of the card layout: 0 two columns (vertical), 1 one row (horizontal). */
    public static final String KEY_TASK_STACK_VIEW_LAYOUT_STYLE = "task_stack_view_layout_style";
    /** Settings.Secure key the system rewrites when the user picks another default home. */
    public static final String KEY_DEFAULT_HOME = "default_home";
    Context mContext;
    Handler mHandler;
    ThreeGestureSplitController mThreeGestureSplitController;
    FsGestureAssistEnableHelper mFsGestureAssistEnableHelper;
    /** This launcher is the default home (the home intent goes to it). */
    private volatile boolean mIsUseMiuiHomeAsDefaultHome;
    private NavStubView mNavStubView;
    private ViewGroup mGestureRoot;
    private GestureStubView mGestureStubLeft;
    private GestureStubView mGestureStubRight;

    public BaseRecentsImpl(Context context) {
        this.mContext = context;
        this.mHandler = new Handler(Looper.getMainLooper());
        // The camera-in-use badge as last told (kept across restarts).
        Task.sVtCameraEnabled = PreferenceUtils.getBoolean(context, "key_vt_camera_on", false);
        Task.sVtCameraDeviceName = PreferenceUtils.getString(context, "key_vt_camera_device_name", "");
        Task.sVtCameraTaskText = PreferenceUtils.getString(context, "key_vt_camera_text", "");
        context.registerReceiver(new BaseRecentsImpl$6(this), new IntentFilter("com.xiaomi.vtcamera"), Context.RECEIVER_EXPORTED);
        context.registerReceiver(new BaseRecentsImpl$17(this), new IntentFilter("com.android.systemui.fsgesture"), Context.RECEIVER_EXPORTED);
        this.mThreeGestureSplitController = new ThreeGestureSplitController(context);
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("three_gesture_dock_task"), false, new BaseRecentsImpl$2(this, this.mHandler));
        this.mIsUseMiuiHomeAsDefaultHome = TextUtils.equals(Utilities.getDefaultHomePackageName(context), context.getPackageName());
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(KEY_DEFAULT_HOME), false, new BaseRecentsImpl$8(this, this.mHandler));
        this.mFsGestureAssistEnableHelper = new FsGestureAssistEnableHelper(context);
        this.mFsGestureAssistEnableHelper.updateAssistAvailable();
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(FsGestureAssistEnableHelper.KEY_ASSISTANT), false, new BaseRecentsImpl$15(this, this.mHandler));
        new ActivityObserverLauncherImpl(context);
    }

    public void setIsUseMiuiHomeAsDefaultHome(boolean isUseMiuiHomeAsDefaultHome) {
        this.mIsUseMiuiHomeAsDefaultHome = isUseMiuiHomeAsDefaultHome;
    }

    public boolean isUseMiuiHomeAsDefaultHome() {
        return this.mIsUseMiuiHomeAsDefaultHome;
    }

    /** The system UI's gesture tutorial (typeFrom names it) came up or went away. */
    public void updateFsgWindowVisibilityState(boolean isEnter, String typeFrom) {
        this.mHandler.post(new _$$Lambda$BaseRecentsImpl$6_6KCOWpkRB3L19TXPCCrMB_cfM(this, isEnter, typeFrom));
    }

    /** While the tutorial is up, the launcher's gesture bar and back strips step aside. */
    void _lambda$updateFsgWindowVisibilityState$9$BaseRecentsImpl(boolean isEnter, String typeFrom) {
        if (this.mNavStubView != null) {
            this.mNavStubView.setVisibility(isEnter ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if (isEnter) {
            _lambda$hideBackStubWindow$11$BaseRecentsImpl();
        } else {
            _lambda$addBackStubWindow$7$BaseRecentsImpl();
        }
    }

    /** Puts the gesture bar along the bottom edge of the launcher's window. */
    public void addNavStubView(ViewGroup root) {
        _lambda$removeNavStubView$4$BaseRecentsImpl();
        this.mGestureRoot = root;
        this.mNavStubView = new NavStubView(root.getContext());
        int height = (int) (24 * root.getResources().getDisplayMetrics().density);
        root.addView(this.mNavStubView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void removeNavStubView() {
        this.mHandler.post(new _$$Lambda$BaseRecentsImpl$P5_EnukM2h3jR86GHVO_Q4_C1SQ(this));
    }

    void _lambda$removeNavStubView$4$BaseRecentsImpl() {
        if (this.mNavStubView != null && this.mNavStubView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.mNavStubView.getParent()).removeView(this.mNavStubView);
        }
    }

    public void requestApplyInsetsOfNavStubView() {
        this.mHandler.post(new _$$Lambda$BaseRecentsImpl$0lBx2xOfwJbydi21jeFJpIxEIjQ(this));
    }

    void _lambda$requestApplyInsetsOfNavStubView$15$BaseRecentsImpl() {
        if (this.mNavStubView != null) {
            this.mNavStubView.requestApplyInsets();
        }
    }

    /** Puts the back-gesture strips along the left and right edges (once). */
    public void addBackStubWindow() {
        this.mHandler.post(new _$$Lambda$BaseRecentsImpl$BPMAKls1ZV13eX_cJRCzMrE3i2Y(this));
    }

    void _lambda$addBackStubWindow$7$BaseRecentsImpl() {
        if (this.mGestureRoot == null) {
            return;
        }
        int width = (int) (16 * this.mGestureRoot.getResources().getDisplayMetrics().density);
        if (this.mGestureStubLeft == null) {
            this.mGestureStubLeft = new GestureStubView(this.mGestureRoot.getContext(), GestureStubView.GESTURE_STUB_LEFT);
            this.mGestureRoot.addView(this.mGestureStubLeft, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }
        if (this.mGestureStubRight == null) {
            this.mGestureStubRight = new GestureStubView(this.mGestureRoot.getContext(), GestureStubView.GESTURE_STUB_RIGHT);
            this.mGestureRoot.addView(this.mGestureStubRight, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        this.mGestureStubLeft.setVisibility(android.view.View.VISIBLE);
        this.mGestureStubRight.setVisibility(android.view.View.VISIBLE);
    }

    public void hideBackStubWindow() {
        this.mHandler.post(new _$$Lambda$BaseRecentsImpl$vv4VYvgRQEJI_GSSudDioSiyM9U(this));
    }

    void _lambda$hideBackStubWindow$11$BaseRecentsImpl() {
        if (this.mGestureStubLeft != null) {
            this.mGestureStubLeft.setVisibility(android.view.View.GONE);
            this.mGestureStubRight.setVisibility(android.view.View.GONE);
        }
    }

    public GestureStubView getGestureStubView(int position) {
        return position == GestureStubView.GESTURE_STUB_LEFT ? this.mGestureStubLeft : this.mGestureStubRight;
    }

    public NavStubView getNavStubView() {
        return this.mNavStubView;
    }

    /** While a pull on the home screen goes to the status bar, the gesture bar takes no touch. */
    public void disableTouchBySwipeStatusBar(boolean disable) {
        if (this.mNavStubView != null) {
            this.mNavStubView.setEnabled(!disable);
        }
    }

    /** System UI state flags (as its shared library numbers them): the screen is pinned, the notification panel is out. */
    private static final int SYSUI_STATE_SCREEN_PINNING = 1;
    private static final int SYSUI_STATE_NOTIFICATION_PANEL_EXPANDED = 1 << 2;

    public void onSystemUiFlagsChanged(int flags) {
        this.mHandler.post(new _$$Lambda$BaseRecentsImpl$dA7ngS0QEGDaYJ_U9ibiFJ13U6I(this, flags));
    }

    /** While the screen is pinned or the notification panel is out, the gesture bar steps aside. */
    void _lambda$onSystemUiFlagsChanged$14$BaseRecentsImpl(int flags) {
        if (this.mNavStubView != null) {
            boolean blocked = (flags & (SYSUI_STATE_SCREEN_PINNING | SYSUI_STATE_NOTIFICATION_PANEL_EXPANDED)) != 0;
            this.mNavStubView.setVisibility(blocked ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public boolean isTaskStackViewLayoutStyleVertical() {
        return Settings.Global.getInt(this.mContext.getContentResolver(), KEY_TASK_STACK_VIEW_LAYOUT_STYLE, 0) == 0;
    }
}
