/*
 * Hosts a feed view that is built by reflection from a class name, and sits between that view and
 * the launcher's swipe handling. createNewHomeView loads the view through loadView, which also
 * stores the FeedSwipeController. Nested scrolls and the arrow hint both check mNewHomeView and
 * the controller, so they only come into play after that load. As a nested scrolling parent, it
 * collects the downward overscroll the feed content leaves unconsumed and gives it back on upward
 * drags, reporting the totals and any downward fling to the controller. On window focus it
 * decides, partly on a background thread using counters kept in Settings.Secure, whether to show
 * an arrow hint. While attached, it listens on an event bus for changes to the feed package.
 */
package com.miui.home.launcher.view;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.common.messages.PackageAddMessage;
import com.miui.home.launcher.common.messages.PackageChangedMessage;
import com.miui.home.launcher.common.messages.PackageRemoveMessage;
import com.miui.home.launcher.touch.FeedSwipeController;
import com.miui.home.launcher.touch.FeedTransController;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.newhome.view.gestureview.NewHomeState;
import com.miui.newhome.view.gestureview.NewHomeView;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFeedContainer extends FrameLayout implements NestedScrollingParent2 {
    /**
     * Upward-positive fling speed as a fraction of the system's maximum fling velocity; set in
     * onNestedPreFling and handed on when the nested scroll stops.
     */
    private float mNestFlingVelocityY;
    /**
     * Running total in pixels of downward overscroll the feed content did not consume: it grows in
     * onNestedScroll, shrinks in onNestedPreScroll, never goes below zero and is reset when a
     * nested scroll is accepted.
     */
    private int mLastDyconsumed;
    /**
     * Set when a downward fling is seen; the stop is reported as a fling only if this and
     * mIsNestScroll are both true.
     */
    private boolean mIsNestedFling;
    /**
     * True while this container is moving the feed through nested scroll; cleared once
     * mLastDyconsumed returns to zero.
     */
    private boolean mIsNestScroll;
    private final NestedScrollingParentHelper mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    public static final int ANIM_ACTIVITY_OPEN_ENTER = 2130771986;
    public static final int ANIM_ACTIVITY_OPEN_EXIT = 2130771987;
    public static final int ANIM_VIDEO_ACTIVITY_ENTER = 2130771988;
    public static final int ANIM_VIDEO_ACTIVITY_EXIT = 2130771989;
    public static final int STYLES_THEME_PHOTOS = 2131886939;
    /**
     * Loaded by reflection in loadView, so the class must exist at run time or loadView returns
     * null.
     */
    private static final String CLASS_NEWHOME_PATH = "com.miui.newhome.view.gestureview.NewHomeView";
    public static final String PACKAGE_NAME_NEWHOME = "com.miui.newhome";
    private static final String TAG = "HomeFeedContainer";
    private Context mContext;
    private static final String ACTION_REMOVE_NEWHOME = "miui.newhome.action.REMOVE_NEWHOME";
    private static final String KEY_CTA_SHOW = "key_cta_show";
    private static final String KEY_ANIM_LAST_SHOW_TIME = "key_anim_last_show_time";
    public static final String KEY_UPGLIDE_INTERVAL = "key_upglide_interval";
    public static final String KEY_BACK_HOME_TIMES = "key_back_home_times";
    public static final String KEY_LAST_RECORD_EXPOSE_TIME = "key_last_record_expose_time";
    public static final String KEY_UPGLIDE_OPENCTA_REMIND_COUNT = "key_upglide_opencta_remind_count";
    public static final String KEY_UPGLIDE_OPENCTA_SHOW_COUNT = "key_upglide_opencta_show_count";
    public static final String KEY_UPGLIDE_SUPPORT_UPGLIDE_REMIND = "key_upglide_support_upglide_remind";
    public static final String KEY_UPGLIDE_CLOSECTA_REMIND_COUNT = "key_upglide_closecta_remind_count";
    public static final String KEY_UPGLIDE_CLOSECTA_SHOW_COUNT = "key_upglide_closecta_show_count";
    private static final String KEY_NEWHOME_SHOW = "is_show_newhome";
    /**
     * Every Settings.Secure key is used through formatKey, which puts the key name into this
     * pattern.
     */
    private static final String PREF_FORMAT = "com.miui.newhome.preferences.%s";
    private static final long TIME_ONE_HOUR_MILLIS = 60 * 60 * 1000L;
    /**
     * Reflective handle cached by the first performAppToHome call that has a feed view.
     */
    private Method mPerformAppToHomeMethod = null;
    private FeedSwipeController mFeedSwipeController;
    /**
     * Lets onStartNestScroll notify the controller only once per nested scroll; cleared when a new
     * one is accepted.
     */
    private boolean mIsStartInit;

    private HomeFeedArrowView mHomeFeedAllowView;
    /**
     * Volatile because the background task in onWindowFocusChanged reads it, so a focus loss on
     * the UI thread is seen before Settings are written.
     */
    private volatile boolean mIsCanShowAnim;
    /**
     * Time in ms of the last shown hint; it starts at 0, so the first eligible focus can show the
     * first-version hint at once.
     */
    private long mLastShowTime;
    private NewHomeView mNewHomeView;

    /**
     * Each constructor keeps the context, which later code casts to Launcher, so the container
     * must live inside a Launcher.
     */
    public HomeFeedContainer(Context context) {
        super(context);
        this.mContext = context;
    }

    public HomeFeedContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    public HomeFeedContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mContext = context;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Accepts only vertical touch scrolls while the feed state is SHOW; non-touch scrolls are
        // refused, so only finger-driven overscroll moves the feed. Accepting resets all
        // per-gesture state.
        if (mNewHomeView != null && NewHomeView.getNewHomeState() == NewHomeState.SHOW && type == ViewCompat.TYPE_TOUCH
                && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            mIsNestScroll = false;
            mIsNestedFling = false;
            mLastDyconsumed = 0;
            mIsStartInit = false;
            if (mFeedSwipeController != null) {
                // Tells the controller that a nested scroll began, before any distance is
                // reported.
                mFeedSwipeController.setStartNestedScroll(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        // Until loadView supplies a controller, nothing is reported and the helper is not cleared.
        if (mFeedSwipeController != null) {
            mNestedScrollingParentHelper.onStopNestedScroll(target);
            // Reported as a fling only if a downward fling was seen and the feed was still being
            // moved; otherwise the controller gets zero. Example: a fling of -4000 px/s with a
            // maximum of 8000 gives 0.5.
            if (mIsNestedFling && mIsNestScroll) {
                mFeedSwipeController.onStopNestScroll(mNestFlingVelocityY, true);
            } else {
                mFeedSwipeController.onStopNestScroll(0, false);
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only downward leftovers (negative dyUnconsumed) are taken, meaning the child is at its
        // top. Example: events of -12 and -18 raise the total to 30 and report 30.
        if (mFeedSwipeController != null && dyUnconsumed < 0) {
            onStartNestScroll(mFeedSwipeController);
            mIsNestScroll = true;
            mLastDyconsumed += Math.abs(dyUnconsumed);
            mFeedSwipeController.onNestScrolling(mLastDyconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // While overscroll is held, an upward drag (dy > 0) is taken from the total before the
        // child sees it, so the feed closes before the content scrolls. Example: with a total of
        // 30, dy 20 consumes 20 and leaves 10; the next dy 15 consumes only 10, leaves 0, and the
        // child gets the other 5.
        if (mFeedSwipeController != null && mLastDyconsumed > 0 && dy > 0) {
            onStartNestScroll(mFeedSwipeController);
            mIsNestScroll = true;
            if (mLastDyconsumed > dy) {
                mLastDyconsumed -= dy;
                consumed[1] += dy;
            } else {
                consumed[1] += mLastDyconsumed;
                mLastDyconsumed = 0;
            }
            mFeedSwipeController.onNestScrolling(mLastDyconsumed);
            // At zero the feed is back at rest, so a later fling is not reported as a nested
            // fling.
            if (mLastDyconsumed == 0) {
                mIsNestScroll = false;
            }
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Only downward flings (negative y) are recorded, normalized to the maximum fling speed;
        // the fling still goes to the superclass.
        if (velocityY < 0.0f) {
            mIsNestedFling = true;
            mNestFlingVelocityY = (-velocityY) / (float) ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Never consumes the fling, so the child flings its own content.
        return false;
    }

    private void onStartNestScroll(FeedSwipeController feedSwipeController) {
        if (!mIsStartInit) {
            mIsStartInit = true;
            feedSwipeController.onStartNestScroll();
        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Recomputed on every focus change; the background task and the callback both check it
        // again, so losing focus in the meantime cancels the hint.
        mIsCanShowAnim = isCanShowAnim(hasWindowFocus);
        if (mIsCanShowAnim) {
            // The Settings reads and writes in isShowAnimVersion2 run on a parallel executor; the
            // Consumer then gets its result to add and start the hint.
            AsyncTaskExecutorHelper.execParallel(new Function<Void, Boolean>() {
                public Boolean apply(Void param) {
                    boolean isShowAnimVersion2 = isShowAnimVersion2();
                    if (isShowAnimVersion2 && mIsCanShowAnim) {
                        ContentResolver contentResolver = mContext.getContentResolver();
                        long now = System.currentTimeMillis();
                        // After a second-version hint, the interval timestamp and return counter
                        // restart, so the next one needs another full interval and five more
                        // returns.
                        Settings.Secure.putLong(contentResolver, formatKey(KEY_ANIM_LAST_SHOW_TIME), now);
                        Settings.Secure.putLong(contentResolver, formatKey(KEY_LAST_RECORD_EXPOSE_TIME), now);
                        Settings.Secure.putInt(contentResolver, formatKey(KEY_BACK_HOME_TIMES), 0);
                    }
                    return isShowAnimVersion2;
                }
            }, new Consumer<Boolean>() {
                public void accept(Boolean version) {
                    if (mIsCanShowAnim) {
                        if (version) {
                            mLastShowTime = System.currentTimeMillis();
                            addAllowView();
                            mHomeFeedAllowView.startSecondVersionAnim();
                        } else if (System.currentTimeMillis() - mLastShowTime >= TIME_ONE_HOUR_MILLIS) {
                            addAllowView();
                            mHomeFeedAllowView.startFirstVersionAnim();
                            mLastShowTime = System.currentTimeMillis();
                        }
                    }
                }
            }, null);
        }
    }

    private boolean isCanShowAnim(boolean hasWindowFocus) {
        Launcher launcher = (Launcher) mContext;
        LauncherState state = launcher.getStateManager().getState();
        // A hint needs focus, the NORMAL state, a loaded feed and controller, the controller's own
        // normal state, and no drawer mode.
        return hasWindowFocus && state == LauncherState.NORMAL && mNewHomeView != null && mFeedSwipeController != null
                && mFeedSwipeController.isLauncherNormalState() && !launcher.isDrawerMode();
    }

    private void addAllowView() {
        // The hint view is created lazily and kept; removeContainerView drops the reference, so a
        // fresh one is made next time.
        if (mHomeFeedAllowView == null) {
            mHomeFeedAllowView = new HomeFeedArrowView(getContext());
            mHomeFeedAllowView.setAlphaUpdateListener(new HomeFeedArrowView.AlphaUpdateListener() {
                @Override
                public void setAlpha(float alpha) {
                }
            });
        }
        // When not attached, it is added filling the container at the bottom; when attached, only
        // the bottom margin is refreshed, and setLayoutParams runs only if that margin changed.
        if (mHomeFeedAllowView.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.bottomMargin = getArrowViewBottomMargin();
            addView(mHomeFeedAllowView, layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) mHomeFeedAllowView.getLayoutParams();
            int arrowViewBottomMargin = getArrowViewBottomMargin();
            if (layoutParams2.bottomMargin != arrowViewBottomMargin) {
                layoutParams2.bottomMargin = arrowViewBottomMargin;
                mHomeFeedAllowView.setLayoutParams(layoutParams2);
            }
        }
    }

    private int getArrowViewBottomMargin() {
        int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(2131166949);
        Workspace workspace = ((Launcher) mContext).getWorkspace();
        // Adds the indicator margin, the gap between the parent's and the workspace's measured
        // heights, and half a dimension resource, then subtracts 26. Example: 40 + (2400 - 2200) +
        // 60/2 - 26 = 244. The heights read zero before the first measure.
        return DeviceConfig.getWorkspaceIndicatorMarginBottom() +
                (getParentHeight() - workspace.getMeasuredHeight()) + dimensionPixelSize / 2 - 26;
    }

    private int getParentHeight() {
        ViewParent parent = getParent();
        // Zero when detached or when the parent is not a View.
        return parent != null && (parent instanceof View) ? ((View) parent).getMeasuredHeight() : 0;
    }

    private boolean isShowAnimVersion2() {
        // Only the Chinese language qualifies; other locales fall back to the hourly first-version
        // hint.
        if (!Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            return false;
        }
        // Seeds the expose time on first use, so the interval counts from then instead of from
        // zero.
        setLastRecrdExposeTime();
        ContentResolver contentResolver = mContext.getContentResolver();
        boolean z = Settings.Secure.getInt(contentResolver, formatKey(KEY_CTA_SHOW), 0) == 1;
        boolean z2 = Settings.Secure.getInt(contentResolver, formatKey(KEY_UPGLIDE_SUPPORT_UPGLIDE_REMIND), 0) == 1;
        // The remind feature must be switched on in Settings; it defaults to off.
        if (!z2) {
            return false;
        }
        int i = Settings.Secure.getInt(contentResolver, formatKey(KEY_UPGLIDE_INTERVAL), 3);
        long j = Settings.Secure.getLong(contentResolver, formatKey(KEY_LAST_RECORD_EXPOSE_TIME), 0);
        // The interval is in days and defaults to 3, which is 259,200,000 ms; the long factor
        // keeps the product from overflowing. Inside the interval the return counter is reset, so
        // returns only count once the interval has passed.
        if (System.currentTimeMillis() - j <= i * 24L * 60 * 60 * 1000) {
            Settings.Secure.putInt(contentResolver, formatKey(KEY_BACK_HOME_TIMES), 0);
            return false;
        }
        // Counts returns after the interval. The first four are stored and refused; the fifth goes
        // on without storing 5. Example: a stored 4 becomes 5, which passes.
        int i2 = Settings.Secure.getInt(contentResolver, formatKey(KEY_BACK_HOME_TIMES), 0) + 1;
        if (i2 < 5) {
            Settings.Secure.putInt(contentResolver, formatKey(KEY_BACK_HOME_TIMES), i2);
            return false;
        } else if (z) {
            int i3 = Settings.Secure.getInt(contentResolver, formatKey(KEY_UPGLIDE_OPENCTA_REMIND_COUNT), 3);
            int i4 = Settings.Secure.getInt(contentResolver, formatKey(KEY_UPGLIDE_OPENCTA_SHOW_COUNT), 0);
            if (i4 >= i3) {
                return false;
            }
            Settings.Secure.putInt(contentResolver, formatKey(KEY_UPGLIDE_OPENCTA_SHOW_COUNT), i4 + 1);
            return true;
        } else {
            // Same cap logic for when key_cta_show is not 1, with its own pair of keys.
            int i5 = Settings.Secure.getInt(contentResolver, formatKey(KEY_UPGLIDE_CLOSECTA_REMIND_COUNT), 3);
            int i6 = Settings.Secure.getInt(contentResolver, formatKey(KEY_UPGLIDE_CLOSECTA_SHOW_COUNT), 0);
            if (i6 >= i5) {
                return false;
            }
            Settings.Secure.putInt(contentResolver, formatKey(KEY_UPGLIDE_CLOSECTA_SHOW_COUNT), i6 + 1);
            return true;
        }
    }

    public String formatKey(String str) {
        // The key name replaces the %s in PREF_FORMAT.
        return String.format(PREF_FORMAT, str);
    }

    public void cancelArrowAnim(boolean needSaveTime) {
        // Acts only while the hint is attached; whether time is saved is left to the hint view.
        if (mHomeFeedAllowView != null && mHomeFeedAllowView.getParent() != null) {
            mHomeFeedAllowView.cancelAnimRemoveView(needSaveTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so the subscribers below only run while the container
        // is in a window, and they are delivered on the main thread.
        AsyncTaskExecutorHelper.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AsyncTaskExecutorHelper.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageAddMessage event) {
        // Add, change and remove events all take the same path and are filtered by package name
        // there.
        dealHomeFeedApkChanged(event.getPackageName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageChangedMessage event) {
        dealHomeFeedApkChanged(event.getPackageName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageRemoveMessage event) {
        dealHomeFeedApkChanged(event.getPackageName());
    }

    public void removeContainerView() {
        // Clears the listener before dropping the reference, then removes every child, including
        // the hint, after which isExistNewHomeView reports false.
        if (mNewHomeView != null) {
            mNewHomeView.setFeedActionListener(null);
            mNewHomeView = null;
        }
        if (mHomeFeedAllowView != null) {
            mHomeFeedAllowView = null;
        }
        removeAllViews();
    }

    public NewHomeView loadView(FeedSwipeController feedSwipeController) {
        // Stores the controller even if loading fails, and clears old children first.
        this.mFeedSwipeController = feedSwipeController;
        removeAllViews();
        try {
            // The feed's application class is initialized before its view is built; a failure
            // there is only logged and loading continues.
            initHomeFeedApplication(getContext());
            Log.d(TAG, "loadView start");
            NewHomeView view = (NewHomeView) Class.forName(CLASS_NEWHOME_PATH).getConstructor(Context.class, AttributeSet.class).newInstance(getContext(), null);
            view.setVisibility(View.INVISIBLE);
            // Added at index 0, beneath the hint, and invisible; showing it is left to the
            // transition.
            addView(view, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            // Any reflection or construction failure yields null, which createNewHomeView treats
            // as no feed.
            return null;
        }
    }

    public void autoShowHideFeed(Boolean enter, Boolean animationEnabled) {
        // Skipped when no controller is set or its isMiniusOneScreenShow is true.
        if (mFeedSwipeController != null && !mFeedSwipeController.isMiniusOneScreenShow()) {
            mFeedSwipeController.autoShowHideFeed(enter, animationEnabled);
        }
    }

    public void initHomeFeedApplication(Context context) {
        try {
            Class<?> feedClass = Class.forName("com.miui.home.feed.HomeApplication");
            Method method = feedClass.getMethod("init", Context.class);
            method.setAccessible(true);
            // Static method, so it is invoked with a null receiver.
            method.invoke(null, context);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
    }

    private void dealHomeFeedApkChanged(String packageName) {
        if (PACKAGE_NAME_NEWHOME.equals(packageName)) {
            // Acts only for the feed package, and only when the feed reports a newer version than
            // the running one.
            if (judgeNewVersionBeyondRunningVersion()) {
                // The feed package is newer than the loaded one: stop the launcher so it restarts with it
                try {
                    ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
                    method.setAccessible(true);
                    method.invoke(activityManager, "com.miui.home");
                } catch (Exception e) {
                    Log.e(TAG, "Exception", e);
                }
            }
        }
    }

    private boolean judgeNewVersionBeyondRunningVersion() {
        // Defaults to true, so a failed reflective query treats the change as newer.
        boolean isNewVersionBeyondRunningVersion = true;
        try {
            Method method = Class.forName("com.miui.home.feed.HomeApplication").getMethod("getIsNewVBeyondRunningV");
            method.setAccessible(true);
            isNewVersionBeyondRunningVersion = (boolean) method.invoke(null);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
        return isNewVersionBeyondRunningVersion;
    }

    public void performAppToHome() {
        Launcher launcher = (Launcher) mContext;
        // Does nothing unless the launcher is in FEED_STATE.
        if (launcher != null && !launcher.isInState(LauncherState.FEED_STATE)) {
            return;
        }
        // Moves the launcher back to NORMAL unless isBackNewHome is true, then asks the feed view
        // to go home as well, passing false.
        if (launcher != null && !launcher.isBackNewHome() && launcher.getStateManager() != null) {
            launcher.getStateManager().goToStateBack(LauncherState.NORMAL);
        }
        if (mNewHomeView != null) {
            try {
                if (mPerformAppToHomeMethod == null) {
                    mPerformAppToHomeMethod = mNewHomeView.getClass().getDeclaredMethod("performAppToHome", boolean.class);
                    mPerformAppToHomeMethod.setAccessible(true);
                }
                // Reflection failures are logged and ignored.
                mPerformAppToHomeMethod.invoke(mNewHomeView, (boolean) false);
            } catch (Exception e) {
                Log.d("performAppToHome", " reflect error");
            }
        }
    }

    private void sendNewHomeEnableBroadcast(boolean enable) {
        // Tells the feed package whether it is shown; the broadcast is limited to that package.
        Intent intent = new Intent(ACTION_REMOVE_NEWHOME);
        intent.putExtra(KEY_NEWHOME_SHOW, enable);
        intent.setPackage(PACKAGE_NAME_NEWHOME);
        mContext.sendBroadcast(intent);
    }

    private void setLastRecrdExposeTime() {
        // Writes the current time only when no expose time exists yet; an existing value is kept.
        long currentTimeMillis = 0;
        long lastExposeTime = Settings.Secure.getLong(mContext.getContentResolver(), formatKey(KEY_LAST_RECORD_EXPOSE_TIME), 0);
        if (lastExposeTime == 0) {
            currentTimeMillis = System.currentTimeMillis();
            Settings.Secure.putLong(mContext.getContentResolver(), formatKey(KEY_LAST_RECORD_EXPOSE_TIME), currentTimeMillis);
        }
    }

    public boolean isExistNewHomeView() {
        // True when any child is present, even if it is only the hint view.
        return getChildCount() != 0;
    }

    public NewHomeView getNewHomeView() {
        return mNewHomeView;
    }

    public void createNewHomeView(FeedSwipeController swipeController, FeedTransController transController) {
        // The result replaces mNewHomeView even when it is null.
        mNewHomeView = loadView(swipeController);
        Log.d(TAG, "slideUpIsContentCenter true  NewHome mNewHomeView = " + mNewHomeView);
        if (mNewHomeView != null) {
            // Wires the view into the transition at progress 1, records the first expose time, and
            // broadcasts that the feed is enabled.
            transController.setupViews(mNewHomeView);
            transController.setProgress(1);
            // Feed actions are ignored
            mNewHomeView.setFeedActionListener(HomeFeedContainerActionListener.INSTANCE);
            setLastRecrdExposeTime();
            sendNewHomeEnableBroadcast(true);
        }
    }

    static void _lambda$createNewHomeView$0(android.os.Bundle data) {
    }

    public void removeNewHomeView(Launcher launcher, FeedTransController transController) {
        // If the feed is showing, the launcher returns to NORMAL without animation before the
        // views are torn down.
        if (mNewHomeView != null && NewHomeView.getNewHomeState() == NewHomeState.SHOW) {
            launcher.getStateManager().goToState(LauncherState.NORMAL, false);
        }
        removeContainerView();
        // Detaches the transition controller and tells the feed package it is disabled.
        transController.setupViews(null);
        sendNewHomeEnableBroadcast(false);
        Log.d(TAG, "slideUpIsContentCenter false NewHome remove feed view");
    }

    public void onNewHomeTransProgress(float progressMultiValue, float alpha) {
        // Progress updates create and attach the hint on demand, so it follows the feed transition
        // even without a focus-triggered hint.
        addAllowView();
        mHomeFeedAllowView.onNewHomeTransProgress(progressMultiValue, alpha);
    }
}
