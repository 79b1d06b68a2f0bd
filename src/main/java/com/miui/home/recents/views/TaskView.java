/*
 * Shows one recent task, or a pair of split-screen tasks, as a card in the recents list. The card
 * has a header, one or two thumbnails, and overlays for access lock, screening, privacy
 * protection, cross-device circulation, the camera badge and the not-docked tip. bindTask fills
 * the views from a Task and registers this view as the task's callback. The Task later pushes
 * bitmaps through onTaskDataLoaded and releases them through onTaskDataUnloaded; while attached,
 * TaskSnapshotChangedEvent messages on the event bus refresh them. A click runs down the
 * launchTask overloads to the eight-argument one, which picks a small-window launch, a split-pair
 * launch, or a plain start from recents. resetViewProperties returns the card to a neutral state
 * before it is shown again.
 */
package com.miui.home.recents.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug.ExportedProperty;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.TaskThumbnailInfo;
import com.android.systemui.shared.recents.model.ThumbnailData;
import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.android.systemui.shared.recents.system.ActivityOptionsCompat;
import com.android.systemui.shared.recents.system.ViewWrapper;
import com.android.systemui.shared.recents.utilities.AnimationProps;
import com.android.systemui.shared.recents.utilities.RemoteAnimationFinishCallbackManager;
import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollectorForRecents;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.DeviceLevelUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.util.SmallWindowConfig;
import com.miui.home.library.mirror.MirrorManagerCompat;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.recents.BaseRecentsImpl;
import com.miui.home.recents.ForegroundTaskHelper;
import com.miui.home.recents.GestureSoscController;
import com.miui.home.recents.OverviewComponentObserver;
import com.miui.home.recents.RecentsModel;
import com.miui.home.recents.RecentsSoscController;
import com.miui.home.recents.RecentsSoscStateHelper.RecentSoscListener;
import com.miui.home.recents.ScreenPinnedHelper;
import com.miui.home.recents.messages.ClickTaskViewEvent;
import com.miui.home.recents.messages.HideRecentsEvent;
import com.miui.home.recents.messages.ShowApplicationInfoEvent;
import com.miui.home.recents.messages.ShowTaskMenuEvent;
import com.miui.home.recents.messages.TaskSnapshotChangedEvent;
import com.miui.home.recents.util.RelativePosition;
import com.miui.home.recents.util.RotationHelper;
import com.miui.home.recents.util.SpringAnimationImpl;
import com.miui.home.recents.util.SpringAnimationUtils;
import com.miui.home.smallwindow.SmallWindowStateHelper;

import java.util.ArrayList;
import java.util.function.Consumer;

import miui.app.ActivityOptionsExpose;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskView extends FixedSizeFrameLayout implements Task.TaskCallbacks, View.OnLongClickListener, View.OnClickListener, RecentSoscListener {
    /**
     * Two task-id slots, both starting at -1.
     */
    protected final int[] mTaskIdContainer; 
    private LinearLayout mWorldCirculateContainer;
    private ImageView mWorldCirculateImageView;
    private TextView mWorldCirculateTextView;
    /**
     * Starts at 1.0f.
     */
    public float mHeaderData;
    @ExportedProperty(deepExport = true, prefix = "header_")
    TaskViewHeader mHeaderView;
    public ImageView mShadowView;
    @ExportedProperty(deepExport = true, prefix = "task_")
    private Task mTask;
    /**
     * Changes invalidate the thumbnails so they redraw; resetViewProperties sets it back to 0.
     */
    private float mFullscreenProgress;
    /**
     * Only made visible and bound in bindTask when the task holds two split tasks;
     * resetViewProperties hides it again.
     */
    TaskViewThumbnail mSecondThumbnailView;
    @ExportedProperty(deepExport = true, prefix = "thumbnail_")
    TaskViewThumbnail mThumbnailView;
    private View mAccessLockView;
    private View mScreeningView;
    private ImageView mPrivacyProtectImageView;
    private LinearLayout mVtCameraContainer;
    private ImageView mVtCameraImageView;
    private TextView mVtCameraTextView;
    public SpringAnimationImpl mSpringAnimationImpl;
    @ExportedProperty(category = "recents")
    private Point mDownTouchPos;
    /**
     * Unscaled down coordinates from onTouchEvent, passed to soscStartTaskFromPair for a split
     * pair and zeroed once that launch has used them.
     */
    private float eventX;
    private float eventY;
    @ExportedProperty(category = "recents")
    private boolean mIsDisabledInSafeMode;
    private boolean mIgnoreTranslationWhenFindTouchView;
    /**
     * The transform the running animation is heading to; isAnimatingTo compares against it to
     * avoid restarting the same animation.
     */
    private final TaskViewTransform mTargetAnimationTransform;
    /**
     * Scratch list reused by updateViewPropertiesToTaskTransform; it is cleared before each use.
     */
    private ArrayList<Animator> mTmpAnimators;
    private AnimatorSet mTransformAnimation;
    @ExportedProperty(category = "recents")
    private boolean mTouchExplorationEnabled;
    private View mNotDockedTipView;
    /**
     * Two slots, one per task of a possible pair; bindTask fills slot 0, and
     * confirmSecondSplitSelectApp reads the slot chosen by getChildTaskIndexAtPosition.
     */
    protected final TaskIdAttributeContainer[] mTaskIdAttributeContainer;
    /**
     * The point handed to getChildTaskIndexAtPosition when confirming a split selection.
     */
    private final PointF mLastTouchDownPosition;

    /**
     * Groups one task with the thumbnail, icon and stage position that represent it, so split
     * selection can pass them to the recents view together.
     */
    public class TaskIdAttributeContainer {
        protected Task mTask;
        protected TaskViewThumbnail mThumbnailView;
        private ImageView mIconView;
        private int mStagePosition;

        TaskIdAttributeContainer(Task task, TaskViewThumbnail thumbnailView, ImageView iconView, int stagePosition) {
            mTask = task;
            mThumbnailView = thumbnailView;
            mIconView = iconView;
            mStagePosition = stagePosition;
        }

        public Task getTask() {
            return this.mTask;
        }

        TaskViewThumbnail getThumbnailView() {
            return this.mThumbnailView;
        }

        ImageView getIconView() {
            return this.mIconView;
        }

        int getStagePosition() {
            return this.mStagePosition;
        }
    }

    public TaskView(Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only the long-click listener is set here; the click listener is attached or removed through
     * setTouchEnabled. Child clipping is disabled so overlays and animated children may draw past
     * the card's bounds.
     */
    public TaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mHeaderData = 1.0f;
        this.mDownTouchPos = new Point();
        this.mIgnoreTranslationWhenFindTouchView = false;
        this.mTargetAnimationTransform = new TaskViewTransform();
        this.mTmpAnimators = new ArrayList<>();
        this.mTaskIdAttributeContainer = new TaskIdAttributeContainer[2];
        this.mLastTouchDownPosition = new PointF();
        this.mTaskIdContainer = new int[]{-1, -1};
        setOnLongClickListener(this);
        setClipChildren(false);
        this.mSpringAnimationImpl = new SpringAnimationImpl(this);
    }

    /**
     * Builds a screen rectangle for the card below its header from measured sizes and the
     * on-screen location. It returns an empty Rect when there is no launcher or recents container.
     * Portrait example: location (100,200), width 300, height 500, header 40 gives
     * (100,240,400,700). In fixed landscape the axes are swapped; with a horizontal layout the
     * same numbers give (200,-400,500,60).
     */
    public Rect getBoundOnScreen() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        Rect rect = new Rect();
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return rect;
        }
        RecentsContainer recentsContainer = launcher.getRecentsContainer();
        if (recentsContainer == null) {
            return rect;
        }
        if (!RotationHelper.isLandscapeRotation(recentsContainer.getRecentsRotation()) || DeviceConfig.isRotatable()) {
            rect.set(location[0], location[1] + this.mHeaderView.getMeasuredHeight(), location[0] + width, location[1] + height);
        } else {
            BaseRecentsImpl recentsImpl = Application.getInstance().getRecentsImpl();
            if (recentsImpl == null || !recentsImpl.isTaskStackViewLayoutStyleVertical()) {
                rect.set(location[1], location[0] - height, location[1] + width, location[0] - this.mHeaderView.getMeasuredHeight());
            } else {
                rect.set(location[1], location[0] - this.mHeaderView.getMeasuredHeight(), location[1] + width, location[0] - height);
            }
        }
        return rect;
    }

    /**
     * No-op here.
     */
    public void onRecentsVisibleBoundChanged(Rect rect, boolean clipTopBottom) {
    }

    /**
     * No-op here.
     */
    public void onRecentsVisibleBoundChangedWithAnim(Rect rect, boolean clipTopBottom) {
    }

    /**
     * mTask must not be null after this point, because callbacks, thumbnails, header and content
     * description all read it. Each overlay gets its visibility and its alpha together, so a fade
     * left over from an earlier binding cannot keep a visible overlay transparent.
     */
    public void bindTask(Task t, boolean touchExplorationEnabled) {
        this.mTouchExplorationEnabled = touchExplorationEnabled;
        mTask = t;
        mTask.addCallback(this);
        mThumbnailView.bindToTask(mTask, false, 0);
        // The second thumbnail is only switched on here; it is hidden again in
        // resetViewProperties, not in this method.
        if (this.mTask.hasMultipleTasks()) {
            this.mSecondThumbnailView.setVisibility(View.VISIBLE);
            this.mSecondThumbnailView.bindToTask(mTask, false, 1);
        }
        mHeaderView.bindToTask(mTask, this.mTouchExplorationEnabled, this.mIsDisabledInSafeMode);
        StringBuilder sb = new StringBuilder();
        sb.append("TaskView bind task, task=");
        sb.append(this.mTask.printDetail());
        Log.d("TaskView", sb.toString());
        updateNotDockedTipViewVisibility(isShowNotDockedTipView(t));
        // The lock overlay is suppressed for a task that is being circulated to another device,
        // even if it is access-locked.
        mAccessLockView.setVisibility((t.isAccessLocked && !t.key.isWorldCirculate) ? View.VISIBLE : View.GONE);
        mAccessLockView.setAlpha((t.isAccessLocked && !t.key.isWorldCirculate) ? 1.0f : 0.0f);
        mScreeningView.setVisibility(t.showScreeningIcon() ? View.VISIBLE : View.GONE);
        mScreeningView.setAlpha(t.showScreeningIcon() ? 1 : 0);
        mPrivacyProtectImageView.setVisibility(t.showPrivacyProtectIcon() ? View.VISIBLE : View.GONE);
        mPrivacyProtectImageView.setAlpha(t.showPrivacyProtectIcon() ? 1 : 0);
        // Both badge containers are hidden first and shown again only when their conditions below
        // hold, so a recycled card does not keep a badge from its previous task.
        this.mWorldCirculateContainer.setVisibility(View.GONE);
        this.mWorldCirculateContainer.setAlpha(0.0f);
        this.mVtCameraContainer.setVisibility(View.GONE);
        this.mVtCameraContainer.setAlpha(0f);
        // The circulate badge appears only when the task asks for it and the target platform is
        // not "AndroidPhone".
        if (t.showWorldCirculateIcon() && !TextUtils.equals(t.key.worldCirculateTargetDevicePlatform, "AndroidPhone")) {
            char c;
            String str = t.key.worldCirculateTargetDevicePlatform;
            // Maps the platform string to a small index by exact string comparison; any other
            // string ends at the default value 65535.
            switch (str.hashCode()) {
                case -1280820637:
                    if (str.equals("Windows")) {
                        c = 0;
                        break;
                    }
                case -1578527804:
                    if (str.equals("AndroidPad")) {
                        c = 2;
                        break;
                    }
                case -324817552:
                    if (str.equals("AndroidPadCar")) {
                        c = 1;
                        break;
                    }
                default:
                    c = 65535;
                    break;
            }
            // "Windows" gets the PC icon and "AndroidPadCar" the car icon; "AndroidPad" and every
            // unmatched platform fall to the pad icon.
            switch (c) {
                case 0:
                    this.mWorldCirculateImageView.setImageResource(R.drawable.recents_world_circulate_pc_icon);
                    break;
                case 1:
                    this.mWorldCirculateImageView.setImageResource(R.drawable.recents_world_circulate_car_icon);
                    break;
                default:
                    this.mWorldCirculateImageView.setImageResource(R.drawable.recents_world_circulate_pad_icon);
                    break;
            }
            // The localized format string is filled with the target device name.
            this.mWorldCirculateTextView.setText(String.format(getContext().getString(R.string.world_circulate_recents_task_circulate_text), t.key.worldCirculateTargetDeviceDeviceName));
            this.mWorldCirculateContainer.setVisibility(View.VISIBLE);
            this.mWorldCirculateContainer.setAlpha(1.0f);
        }

        // Recomputes whether the task must be hidden, from the current small windows and whether
        // the gesture touches a single app.
        t.updateIsNeedHideState(SmallWindowStateHelper.getInstance().getAllSmallWindows(), GestureSoscController.getInstance().isTouchSingleApp());
        // The camera badge icon depends on the static device name; if it matches none of the three
        // strings, the image view keeps whatever resource it already had.
        if (t.showVTCameraIcon()) {
            if (TextUtils.equals(Task.sVtCameraDeviceName, "AndroidPad")) {
                mVtCameraImageView.setImageResource(R.drawable.recents_world_circulate_pad_icon);
            }else if (TextUtils.equals(Task.sVtCameraDeviceName, "Windows")) {
                mVtCameraImageView.setImageResource(R.drawable.recents_world_circulate_pc_icon);
            }else if (TextUtils.equals(Task.sVtCameraDeviceName, "AndroidPhone")) {
                mVtCameraImageView.setImageResource(R.drawable.recents_world_circulate_phone_icon);
            }
            mVtCameraTextView.setText(Task.sVtCameraTaskText);
            mVtCameraContainer.setVisibility(View.VISIBLE);
            mVtCameraContainer.setAlpha(1.0f);
        }

        // Must run after mTask is set, because updateContentDes reads its titles.
        updateContentDes(this.mTask.isLocked);
        // Slot 0 always describes the primary task with the header icon, and stage position -1.
        this.mTaskIdAttributeContainer[0] = new TaskIdAttributeContainer(mTask, mThumbnailView, mHeaderView.mIconView, -1);
    }

    /**
     * Mutates the caller's rect by shifting it to the origin, then lays the overlays out inside
     * it. Example: rect (0,0,400,800) with a 60x60 lock view puts the lock at left
     * (400-60)*0.5=170, top 800*0.875=700, bottom 760. The screening, privacy and circulate views
     * fill the whole rect.
     */
    public void fixChildViewRectF(RectF rect) {
        rect.offset(-rect.left, -rect.top);
        View view = this.mAccessLockView;
        int width = view.getWidth();
        float height = view.getHeight();
        // Center the lock icon horizontally and place it near the bottom of the rect.
        float f = ((int) rect.right - width) * 0.5f;
        int i = (int) f;
        float top = rect.bottom * 0.875f;
        ViewWrapper.set(view, i, (int) top, i + width, (int) (top + height));
        ViewWrapper.set(mScreeningView, (int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
        ViewWrapper.set(mPrivacyProtectImageView, (int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
        ViewWrapper.set(this.mWorldCirculateContainer, (int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
    }

    /**
     * For a split pair, a match on either task's package counts. Otherwise the base package is
     * compared with TextUtils.equals, so a card without a component matches only a null name.
     */
    public boolean containIgnorePackageName(String packageName) {
        if (this.mTask != null && this.mTask.hasMultipleTasks()) {
            return this.mTask.cti1Key.getPackageName().equals(packageName) || this.mTask.cti2Key.getPackageName().equals(packageName);
        }
        return TextUtils.equals(getBasePackageName(), packageName);
    }

    /**
     * Returns null when the task, its key or its component is missing.
     */
    public String getBasePackageName() {
        if (this.mTask == null || this.mTask.key == null || this.mTask.key.getComponent() == null) {
            return null;
        }
        return this.mTask.key.getComponent().getPackageName();
    }

    public float getFullscreenProgress() {
        return this.mFullscreenProgress;
    }

    public TaskViewHeader getHeaderView() {
        return this.mHeaderView;
    }

    public boolean getIgnoreTranslationWhenFindTouchView() {
        return this.mIgnoreTranslationWhenFindTouchView;
    }

    public TaskViewThumbnail getSecondThumbnailView() {
        return this.mSecondThumbnailView;
    }

    public SpringAnimationImpl getSpringAnimationImpl() {
        return this.mSpringAnimationImpl;
    }

    public Task getTask() {
        return this.mTask;
    }

    public TaskViewThumbnail getThumbnailView() {
        return this.mThumbnailView;
    }

    /**
     * Uses the task's top component rather than its base component; returns null when either is
     * missing.
     */
    public String getTopPackageName() {
        if (this.mTask == null || this.mTask.getTopComponent() == null) {
            return null;
        }
        return this.mTask.getTopComponent().getPackageName();
    }

    /**
     * Returning false lets the framework apply this view's alpha to each child directly instead of
     * through an offscreen layer.
     */
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * True only while a started transform animation targets an equal transform.
     */
    boolean isAnimatingTo(TaskViewTransform taskViewTransform) {
        return this.mTransformAnimation != null && this.mTransformAnimation.isStarted() && this.mTargetAnimationTransform.isSame(taskViewTransform);
    }

    /**
     * Tasks that support split never show the tip. On SoSc devices the tip follows the predicted
     * half-split mode; elsewhere it shows in multi-window mode or while a split is being selected.
     */
    boolean isShowNotDockedTipView(Task task) {
        if (task.isSupportSplit()) {
            return false;
        }
        if (SoscSplitScreenController.getInstance().isSupportSosc()) {
            return RecentsSoscController.getInstance().getRecentStateHelp().isPredictHalfSplitMode();
        }
        return DeviceConfig.isInMultiWindowMode() || DeviceConfig.isInSplitSelectState();
    }

    /**
     * Sends the "switchApp" analytics event after launching.
     */
    public void launchTask(boolean isInBackground) {
        launchTask(isInBackground, false);
        AnalyticalDataCollectorForRecents.sendHideRecentsEvent("switchApp");
    }

    /**
     * Each shorter overload fills defaults: animate true, fromTap false, isUserClick false,
     * touchedAppCount 2, launchInPinnedWindow false, gestureType 0.
     */
    public void launchTask(boolean isInBackground, boolean freezeTaskList) {
        launchTask(isInBackground, freezeTaskList, true);
    }

    public void launchTask(boolean isInBackground, boolean freezeTaskList, boolean animate) {
        launchTask(isInBackground, freezeTaskList, animate, false);
    }

    public void launchTask(boolean isInBackground, boolean freezeTaskList, boolean animate, boolean fromTap) {
        launchTask(isInBackground, freezeTaskList, animate, fromTap, false);
    }

    public void launchTask(boolean isInBackground, boolean freezeTaskList, boolean animate, boolean fromTap, boolean isUserClick) {
        launchTask(isInBackground, freezeTaskList, animate, fromTap, isUserClick, 2);
    }

    public void launchTask(boolean isInBackground, boolean freezeTaskList, boolean animate, boolean fromTap, boolean isUserClick, int touchedAppCount) {
        // fromTap is not passed on to the full overload.
        launchTask(isInBackground, freezeTaskList, animate, fromTap, isUserClick, false, touchedAppCount, 0);
    }

    /**
     * Does nothing without a task. In order: build the options; take the small-window path; else
     * try the split paths; else apply the status bar, freeze and widget-cache steps and start the
     * task normally.
     */
    public void launchTask(boolean isInBackground, boolean freezeTaskList, boolean animate, boolean fromTap, boolean isUserClick, boolean launchInPinnedWindow, int touchedAppCount, int gestureType) {
        if (this.mTask != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("launchTask,animate=");
            sb.append(isInBackground);
            sb.append("   freezeTaskList=");
            sb.append(freezeTaskList);
            sb.append("   isInBackground=");
            sb.append(animate);
            sb.append("   isUserClick=");
            sb.append(isUserClick);
            Log.d("TaskView", sb.toString());
            // Records the current rotation as the last one before the task leaves recents.
            DeviceConfig.setLastRotation(DeviceConfig.getRotation());
            String topPackageName = getFreeFormPkgNameToLaunchFullScreen();
            Launcher launcher = Application.getLauncher();
            boolean homeAndOverviewSame = OverviewComponentObserver.getInstance(getContext()).isHomeAndOverviewSame();
            ActivityOptions options = getActivityOptions(launcher, isInBackground, homeAndOverviewSame);

            // When the task's package is in small-window mode, this branch always returns. With
            // pinning enabled and a pinned launch requested, the windowing mode is set before
            // either launch route.
            if (checkIfNeedLaunchForegroundSmallWindow(this.mTask, topPackageName)) {
                if (ScreenPinnedHelper.INSTANCE.isPinEnabled() && launchInPinnedWindow) {
                    ActivityOptionsExpose.box(options).setLaunchWindowingMode(1);
                }
                if (SmallWindowConfig.hasShellFeature()) {
                    startActivityFromRecents(animate, options);
                } else {
                    launchForegroundSmallWindow(this.mTask, topPackageName);
                }
                return;
            }
            // The bundle is taken before the freeze flag is set, so the split paths get the
            // options without it; freezeTaskList reaches them as a separate argument.
            Bundle optsBundle = options != null ? options.toBundle() : null;
            // A true result means a split or SoSc path has already handled, or deliberately
            // swallowed, the launch.
            if (launchLaterThenAndroidTSplitTask(isInBackground, freezeTaskList, isUserClick, touchedAppCount, gestureType, optsBundle)) {
                return ;
            }
            if (homeAndOverviewSame) {
                // Shows the status bar with a 300 ms value when home and overview are the same
                // component.
                DeviceLevelUtils.showStatusBar(launcher, true, 300L);
            }
            if (freezeTaskList) {
                ActivityOptionsCompat.setFreezeRecentTasksReordering(options);
            }
            if (launcher != null) {
                launcher.getWidgetTypeIconAnimHelper().clearWidgetTypeIconCache(true);
            }
            startActivityFromRecents(animate, options);
            // A new bundle is built here, so the mirror notification includes the freeze flag set
            // above.
            MirrorManagerCompat.getInstance(getContext()).notifyStartActivityFromRecents(this.mTask.key.id, options == null ? null : options.toBundle());
        }
    }

    /**
     * Every child is measured at exactly the padded inner size, whatever its own layout params
     * say.
     */
    @Override
    protected void measureContents(int w, int h) {
        int width = w - (getPaddingLeft() + getPaddingRight());
        int height = h - (getPaddingTop() + getPaddingBottom());
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    /**
     * Registration here is paired with removal in onDetachedFromWindow, so a detached card gets no
     * SoSc callbacks or bus events.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecentsSoscController.getInstance().getRecentStateHelp().addRecentSoscListener(this);
        registerEventBus();
    }

    /**
     * A click launches as a user click with background-style options and animation. Analytics and
     * the click event are sent only when the task and its key exist.
     */
    public void onClick(View v) {
        launchTask(true, false, true, false, true);
        if (this.mTask != null && this.mTask.key != null) {
            AnalyticalDataCollectorForRecents.sendHideRecentsEvent("switchApp");
            AsyncTaskExecutorHelper.getEventBus().post(new ClickTaskViewEvent(this.mTask));
        }
    }

    /**
     * Reaches the second thumbnail only for a split pair.
     */
    public void onDarkModeChanged() {
        setThumbnailViewProperty(taskViewThumbnail -> taskViewThumbnail.onDarkModeChanged());
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RecentsSoscController.getInstance().getRecentStateHelp().removeRecentSoscListener(this);
        unregisterEventBus();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mHeaderView = (TaskViewHeader) findViewById(R.id.header);
        this.mThumbnailView = (TaskViewThumbnail) findViewById(R.id.task_view_thumbnail);
        this.mSecondThumbnailView = (TaskViewThumbnail) findViewById(R.id.task_view_thumbnail_second);
        this.mAccessLockView = findViewById(R.id.access_locked);
        this.mScreeningView = findViewById(R.id.scanning_protect_view);
        this.mPrivacyProtectImageView = findViewById(R.id.privacy_protect_view);
        this.mWorldCirculateContainer = findViewById(R.id.world_circulate_container);
        this.mWorldCirculateImageView = findViewById(R.id.world_circulate_image_view);
        this.mWorldCirculateTextView = findViewById(R.id.world_circulate_text_view);
        this.mNotDockedTipView = findViewById(R.id.not_docked_tip);
        this.mVtCameraContainer = findViewById(R.id.alwayson_task_container);
        this.mVtCameraImageView = findViewById(R.id.alwayson_task_image_view);
        this.mVtCameraTextView = findViewById(R.id.alwayson_task_text_view);
        setClipChildren(false);
    }

    /**
     * Action 0 is ACTION_DOWN. Coordinates are multiplied by the current scale; for example x=200
     * at scale 0.8 is stored as 160.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == 0) {
            this.mDownTouchPos.set((int) (ev.getX() * getScaleX()), (int) (ev.getY() * getScaleY()));
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Announces the updated description so accessibility users hear the lock change.
     */
    public void onLockedChanged(boolean isLocked) {
        updateContentDes(isLocked);
        announceForAccessibility(getContentDescription());
    }

    /**
     * Always consumes the long click. Where the task menu is not allowed, it posts an
     * application-info request instead.
     */
    public boolean onLongClick(View v) {
        if (canShowTaskMenu()) {
            AsyncTaskExecutorHelper.getEventBus().post(new ShowTaskMenuEvent(this, getMenuToTaskViewPosition()));
        } else {
            AsyncTaskExecutorHelper.getEventBus().post(new ShowApplicationInfoEvent(this.mTask));
        }
        return true;
    }

    /**
     * A press in the left half gives position 1, otherwise 4. Example: width 400 gives an anchor
     * of 200, so x=150 gives 1 and x=250 gives 4.
     */
    private RelativePosition getMenuToTaskViewPosition() {
        int anchor = getWidth() / 2;
        RelativePosition position = new RelativePosition();
        position.setPosition(this.mDownTouchPos.x < anchor ? 1 : 4);
        return position;
    }

    /**
     * Delivered on the main thread while registered, and only acts when the event's task id
     * belongs to this card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskSnapshotChangedEvent taskSnapshotChangedEvent) {
        if (this.mTask != null && this.mTask.isSameTaskFromId(taskSnapshotChangedEvent.taskId)) {
            // For non-blurred thumbnails the snapshot goes straight into the matching view and
            // that key's cached thumbnail is dropped. A single task passes null split bounds; for
            // a pair the primary and second tasks use the task's staged split bounds.
            if (!this.mTask.isBlurThumbnail()) {
                if (!this.mTask.hasMultipleTasks()) {
                    this.mThumbnailView.setThumbnail(taskSnapshotChangedEvent.snapshot, taskSnapshotChangedEvent.taskThumbnailInfo, null);
                    RecentsModel.getInstance(getContext()).getTaskLoader().removeThumbnailCache(this.mTask.key);
                } else if (this.mTask.isMultiPrimaryTask(taskSnapshotChangedEvent.taskId)) {
                    this.mThumbnailView.setThumbnail(taskSnapshotChangedEvent.snapshot, taskSnapshotChangedEvent.taskThumbnailInfo, this.mTask.stagedSplitBounds);
                    RecentsModel.getInstance(getContext()).getTaskLoader().removeThumbnailCache(this.mTask.cti1Key);
                } else {
                    this.mSecondThumbnailView.setThumbnail(taskSnapshotChangedEvent.snapshot, taskSnapshotChangedEvent.taskThumbnailInfo, this.mTask.stagedSplitBounds);
                    RecentsModel.getInstance(getContext()).getTaskLoader().removeThumbnailCache(this.mTask.cti2Key);
                }
            } else {
                // Blurred thumbnails are regenerated by the loader rather than set directly; an id
                // without a key is ignored.
                Task.TaskKey key = this.mTask.getTaskKey(taskSnapshotChangedEvent.taskId);
                if (key != null) {
                    RecentsModel.getInstance(getContext()).getTaskLoader().updateBlurThumbnail(getContext(), this.mTask, key, taskSnapshotChangedEvent.snapshot, taskSnapshotChangedEvent.taskThumbnailInfo);
                }
            }
        }
    }

    /**
     * Properties are reset only when recents is not being resumed, so a resumed card keeps its
     * current state.
     */
    void onReload(boolean isResumed) {
        if (!isResumed) {
            resetViewProperties();
        }
    }

    /**
     * Thumbnails are told about the new size only for a positive size that differs from the old
     * one.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !(w == oldw && h == oldh)) {
            setThumbnailViewProperty(new TaskViewSizeChangedConsumer(w, h));
        }
    }

    /**
     * Forwards the new size to one thumbnail.
     */
    static void _lambda$onSizeChanged$1(int w, int h, TaskViewThumbnail taskViewThumbnail) {
        taskViewThumbnail.onTaskViewSizeChanged(w, h);
    }

    public void onTaskDataLoaded(Task task, TaskThumbnailInfo thumbnailInfo) {
        this.mThumbnailView.setThumbnail(task.thumbnail, thumbnailInfo, null);
        this.mHeaderView.onTaskDataLoaded();
    }

    /**
     * Both thumbnails get the task's staged split bounds so each one crops to its half of the
     * pair.
     */
    public void onTaskDataLoaded(Task task, TaskThumbnailInfo thumbnailInfo, TaskThumbnailInfo secondThumbnailInfo) {
        this.mThumbnailView.setThumbnail(task.thumbnail, thumbnailInfo, task.stagedSplitBounds);
        this.mSecondThumbnailView.setThumbnail(task.secondThumbnail, secondThumbnailInfo, task.stagedSplitBounds);
        this.mHeaderView.onTaskDataLoaded();
    }

    /**
     * Undoes bindTask: removes this view as the task's callback and unbinds both thumbnails and
     * the header, even when no second task was shown.
     */
    public void onTaskDataUnloaded() {
        this.mTask.removeCallback(this);
        this.mThumbnailView.unbindFromTask();
        this.mSecondThumbnailView.unbindFromTask();
        this.mHeaderView.unbindFromTask(this.mTouchExplorationEnabled);
    }

    /**
     * Rebinds the header to the same task and reloads its data, so it reflects the changed stack
     * id.
     */
    public void onTaskStackIdChanged() {
        this.mHeaderView.bindToTask(this.mTask, this.mTouchExplorationEnabled, this.mIsDisabledInSafeMode);
        this.mHeaderView.onTaskDataLoaded();
    }

    /**
     * Stores the unscaled down position, unlike onInterceptTouchEvent, for SoSc pair launches.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            this.eventX = event.getX();
            this.eventY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * The check makes repeat calls harmless, since attach may follow an earlier registration.
     */
    public void registerEventBus() {
        if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().register(this);
        }
    }

    /**
     * Running transform and spring animations are cancelled first, so they cannot overwrite the
     * restored values. Then alpha, scale, translation, children, overlays and layer type return to
     * their defaults.
     */
    void resetViewProperties() {
        cancelTransformAnimation();
        SpringAnimationUtils.getInstance().cancelAllSpringAnimation(this.mSpringAnimationImpl);
        setAlpha(1.0f);
        setScaleX(1.0f);
        setScaleY(1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);
        setVisibility(View.VISIBLE);
        getHeaderView().reset();
        getThumbnailView().reset();
        getSecondThumbnailView().reset();
        getSecondThumbnailView().setVisibility(View.GONE);
        TaskViewTransform.reset(this);
        updateNotDockedTipViewVisibility(false);
        this.mAccessLockView.setVisibility(View.GONE);
        this.mScreeningView.setVisibility(View.GONE);
        this.mPrivacyProtectImageView.setVisibility(View.GONE);
        this.mWorldCirculateContainer.setVisibility(View.GONE);
        this.mVtCameraContainer.setVisibility(View.GONE);
        DeviceLevelUtils.setTaskViewLayerType(this, 0);
        this.mFullscreenProgress = 0.0f;
    }

    /**
     * Every child and overlay gets the same alpha; the second thumbnail is included only for a
     * split pair.
     */
    public void setChildrenViewAlpha(float alpha) {
        this.mHeaderView.setAlpha(alpha);
        setThumbnailViewProperty(taskViewThumbnail -> taskViewThumbnail.setAlpha(alpha));
        this.mAccessLockView.setAlpha(alpha);
        this.mScreeningView.setAlpha(alpha);
        this.mPrivacyProtectImageView.setAlpha(alpha);
        this.mWorldCirculateContainer.setAlpha(alpha);
        this.mVtCameraContainer.setAlpha(alpha);
    }

    /**
     * Redraws only when the value actually changes.
     */
    public void setFullscreenProgress(float progress) {
        if (progress != this.mFullscreenProgress) {
            this.mFullscreenProgress = progress;
            setThumbnailViewProperty(taskViewThumbnail -> taskViewThumbnail.invalidate());
        }
    }

    public void setHeaderTranslationAndAlpha(float translationX, float translationY, float alpha) {
        this.mHeaderView.setTranslationX(translationX);
        this.mHeaderView.setTranslationY(translationY);
        this.mHeaderView.setAlpha(alpha);
    }

    public void setIgnoreTranslationWhenFindTouchView(boolean ignoreTranslationWhenFindTouchView) {
        this.mIgnoreTranslationWhenFindTouchView = ignoreTranslationWhenFindTouchView;
    }

    /**
     * An id recognized as the pair's second task goes to the second view; any other id goes to the
     * primary view.
     */
    public void setThumbnail(int taskId, ThumbnailData data) {
        if (this.mTask != null) {
            if (this.mTask.isMultiSecondTask(taskId)) {
                this.mSecondThumbnailView.setThumbnail(data.thumbnail, data.thumbnailInfo, this.mTask.stagedSplitBounds);
            } else {
                this.mThumbnailView.setThumbnail(data.thumbnail, data.thumbnailInfo, this.mTask.stagedSplitBounds);
            }
        }
    }

    /**
     * The second thumbnail is visited only when the task holds two tasks, so for a single task a
     * null consumer or the second view is simply skipped.
     */
    public void setThumbnailViewProperty(Consumer<? super TaskViewThumbnail> consumer) {
        if (consumer != null) {
            consumer.accept(this.mThumbnailView);
            if (this.mTask != null && this.mTask.hasMultipleTasks()) {
                consumer.accept(this.mSecondThumbnailView);
            }
        }
    }

    /**
     * Turning touch off removes the click listener; the long-click listener stays.
     */
    void setTouchEnabled(boolean enabled) {
        setOnClickListener(enabled ? this : null);
    }

    public boolean startDrag() {
        return false;
    }

    public void unregisterEventBus() {
        if (AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().unregister(this);
        }
    }

    /**
     * Any running transform animation is cancelled before the new one is built. An immediate
     * transform is applied at once and the listener gets onAnimationEnd(null); otherwise an
     * animator is started and its target is remembered for isAnimatingTo.
     */
    void updateViewPropertiesToTaskTransform(TaskViewTransform taskViewTransform, AnimationProps animationProps) {
        cancelTransformAnimation();
        this.mTmpAnimators.clear();
        taskViewTransform.applyToTaskView(this, this.mTmpAnimators, animationProps, true);
        if (animationProps.isImmediate()) {
            if (animationProps.getListener() != null) {
                animationProps.getListener().onAnimationEnd(null);
            }
        } else {
            this.mTransformAnimation = animationProps.createAnimator(this.mTmpAnimators);
            this.mTransformAnimation.start();
            this.mTargetAnimationTransform.copyFrom(taskViewTransform);
        }
    }

    /**
     * Cancels without triggering the animation's callbacks.
     */
    public void cancelTransformAnimation() {
        com.miui.home.recents.util.Utilities.cancelAnimationWithoutCallbacks(this.mTransformAnimation);
    }

    /**
     * The Android T rule decides when it applies. Otherwise phones and foldables allow the menu on
     * one build flag or when memory is not low, and other devices allow it when multi-window or
     * small windows are supported.
     */
    private boolean canShowTaskMenu() {
        if (RecentMenuView.isUseAndroidTShowTaskMenu()) {
            return RecentMenuView.canShowTaskMenuForT();
        }
        if (DeviceConfig.isPhone() || DeviceConfig.isFoldDevice()) {
            return DeviceConfig.IS_BUILD_CANNONG || !Utilities.isLowMemoryDevices();
        } else {
            return DeviceConfig.isSupportMultiWindow() || SmallWindowConfig.isSupportSmallWindow();
        }
    }

    /**
     * False when the task or key is missing; otherwise asks whether the task's package is in
     * small-window mode for its id and user.
     */
    private boolean checkIfNeedLaunchForegroundSmallWindow(Task task, String topPackageName) {
        return (null == task || null == task.key || !SmallWindowStateHelper.getInstance().isPkgInSmallWindowMode(task.key.id, topPackageName, task.key.userId)) ? false : true;
    }

    /**
     * Picks the slot under the last touch-down point, which must already be filled, and asks the
     * recents view to confirm it as the second split app. Returns false when there is no launcher
     * or recents view.
     */
    private boolean confirmSecondSplitSelectApp() {
        if (Application.getLauncher() == null || Application.getLauncher().getRecentsView() == null) {
            return false;
        }
        int witchIndex = getChildTaskIndexAtPosition(this.mLastTouchDownPosition);
        TaskIdAttributeContainer containerWitchIndex = this.mTaskIdAttributeContainer[witchIndex];
        return Application.getLauncher().getRecentsView().confirmSplitSelect(this, containerWitchIndex.getTask(), containerWitchIndex.getIconView(), containerWitchIndex.getThumbnailView());
    }

    /**
     * Foreground launches use a custom animation. Background launches use the launcher's options
     * when home and overview are the same and a launcher exists; otherwise they use a clip-reveal
     * from this view.
     */
    private ActivityOptions getActivityOptions(Launcher launcher, boolean isInBackground, boolean sameHome) {
        if (!isInBackground) {
            return ActivityOptionsCompat.makeCustomAnimation(getContext());
        }
        return sameHome&& null != launcher ? launcher.getActivityLaunchOptions(this, new Rect()) : getActivityLaunchOptions(this);
    }

    /**
     * Returns 0 here, so slot 0 is the one used.
     */
    protected int getChildTaskIndexAtPosition(PointF mLastTouchDownPosition) {
        return 0;
    }

    /**
     * The reveal starts from the view's full measured bounds.
     */
    public ActivityOptions getActivityLaunchOptions(View v) {
        return ActivityOptions.makeClipRevealAnimation(v, 0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private void updateNotDockedTipViewVisibility(boolean showNotDockedTipView) {
        this.mNotDockedTipView.setVisibility(showNotDockedTipView ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when a split or SoSc path took the launch; false hands it back to the normal
     * start. The parameter mode receives touchedAppCount and witchIndex receives gestureType.
     */
    private boolean launchLaterThenAndroidTSplitTask(boolean isInBackground, boolean freezeTaskList, boolean isUserClick, int mode, int witchIndex, Bundle optsBundle) {
        GestureSoscController controller;
        if (SoscSplitScreenController.getInstance().isSupportSosc()) {
            StringBuilder sb = new StringBuilder();
            sb.append("SoSc State:");
            sb.append(GestureSoscController.getInstance().getState());
            Log.d("TaskView", sb.toString());
            // In half-split mode, gestures are blocked and the launch is always handled. A user
            // click on a pair starts from the touch point on both thumbnails; anything else starts
            // this task at the recents-chosen half-split position.
            if (GestureSoscController.getInstance().isHalfSplitMode()) {
               controller = GestureSoscController.getInstance();
                controller.startForbidGesture();
                if (this.mTask.hasMultipleTasks() && isUserClick) {
                    if (this.mThumbnailView != null) {
                        this.mThumbnailView.soscStartTaskFromPair(this.eventX, this.eventY, optsBundle);
                        this.mSecondThumbnailView.soscStartTaskFromPair(this.eventX, this.eventY, optsBundle);
                    }
                    this.eventX = 0.0f;
                    this.eventY = 0.0f;
                } else {
                    SoscSplitScreenController.getInstance().startTask(this.mTask.key.id, RecentsSoscController.getInstance().getLaunchHalfSplitTaskPosition(), optsBundle);
                }
                return true;
            } else if (GestureSoscController.getInstance().isSplitMode() && isGestureTouchSingleApp(mode)) {
                int position = mode == 1 ? 1 : 0;
                int taskId;
                if (witchIndex == -1) {
                    taskId = this.mTask.cti1Key.id;
                } else if (witchIndex == 1) {
                    taskId = this.mTask.cti2Key.id;
                } else {
                    taskId = this.mTask.key.id;
                }
                GestureSoscController.getInstance().startForbidGesture();
                SoscSplitScreenController.getInstance().startTask(taskId, position, optsBundle);
                return true;
            } else if (!this.mTask.hasMultipleTasks()) {
                return false;
            } else {
                // Outside normal mode a user click on a pair is swallowed without launching, and
                // true stops the caller from launching too.
                if (!GestureSoscController.getInstance().isNormalMode() && isUserClick) {
                    return true;
                }
                // A pending merge callback is finished, and the deferred finish work is run,
                // before the pair is launched together with the task's split ratio.
                RemoteAnimationFinishCallbackManager remoteAnimationFinishCallbackManager = RemoteAnimationFinishCallbackManager.getInstance();
                if (remoteAnimationFinishCallbackManager.hasMergeFinishCallback()) {
                    remoteAnimationFinishCallbackManager.finishMergeCallback();
                }
                GestureSoscController.getInstance().startForbidGesture();
                remoteAnimationFinishCallbackManager.directExecuteWorkHandlerFinishRunnableIfNeed();
                Application.getLauncher().getRecentsView().getSplitPlaceholder().launchTasks(isInBackground, this.mTask.cti1Key.id, this.mTask.cti2Key.id, null, freezeTaskList, getSplitRatio());
                return true;
            }
        } else if (Utilities.ATLEAST_T) {
            if (confirmSecondSplitSelectApp() && isUserClick) {
                return true;
            }
            if (!this.mTask.hasMultipleTasks()) {
                return false;
            }
            Application.getLauncher().getRecentsView().getSplitPlaceholder().launchTasks(isInBackground, this.mTask.cti1Key.id, this.mTask.cti2Key.id, null, freezeTaskList, getSplitRatio());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the task's left-or-top share and falls back to an even 0.5 without a task.
     */
    private float getSplitRatio() {
        if (this.mTask != null) {
            return this.mTask.getLeftOrTopPercent(false);
        }
        return 0.5f;
    }

    /**
     * Zero or one touched app counts as a single-app gesture; the default of 2 does not.
     */
    private boolean isGestureTouchSingleApp(int touchedAppCount) {
        return touchedAppCount == 0 || touchedAppCount == 1;
    }

    /**
     * On a pad without the remember flag the task opens as a freeform window and recents is
     * hidden; otherwise it moves from freeform to full screen.
     */
    private void launchForegroundSmallWindow(Task task, String topPackageName) {
        if (Utilities.isPadDevice() && !ForegroundTaskHelper.IS_NEED_REMEMBER) {
            SmallWindowStateHelper.getInstance().launchFreeformFromUnpin(getContext(), task.key.stackId, topPackageName, task.key.userId);
            AsyncTaskExecutorHelper.getEventBus().post(new HideRecentsEvent(false, true, false, false, false));
            return;
        }
        SmallWindowStateHelper.getInstance().launchFullScreenFromFreeform(getContext(), task.key.stackId, topPackageName, task.key.userId);
    }

    /**
     * Uses the base package when a freeform manager is supported, otherwise the top package.
     */
    private String getFreeFormPkgNameToLaunchFullScreen() {
        if (SmallWindowConfig.isSupportFreeFormManager()) {
            return getBasePackageName();
        }
        return getTopPackageName();
    }

    /**
     * With animation the start is asynchronous; without it the synchronous call is used.
     */
    private void startActivityFromRecents(boolean animate, ActivityOptions options) {
        if (animate) {
            ActivityManagerWrapper.getInstance().startActivityFromRecentsAsync(this.mTask.key, options, null, null, true);
        } else {
            ActivityManagerWrapper.getInstance().startActivityFromRecents(this.mTask.key, options);
        }
    }

    /**
     * Built as the titles joined by commas, then the lock state. A pair gives "first title,second
     * title,lock text" and a single task gives "title,lock text".
     */
    private void updateContentDes(boolean isLocked) {
        String contentDescription;
        String isLockInfo = isLocked ? getContext().getString(R.string.accessibility_recents_item_lock_locked) : getContext().getString(R.string.accessibility_recents_item_lock_unlocked);
        if (this.mTask.hasMultipleTasks()) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.mTask.cti1TitleDescription);
            sb.append(",");
            sb.append(this.mTask.cti2TitleDescription);
            sb.append(",");
            sb.append(isLockInfo);
            contentDescription = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.mTask.titleDescription);
            sb2.append(",");
            sb2.append(isLockInfo);
            contentDescription = sb2.toString();
        }
        setContentDescription(contentDescription);
    }
}
