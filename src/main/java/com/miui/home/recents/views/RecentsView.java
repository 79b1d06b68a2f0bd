package com.miui.home.recents.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.recents.GestureSoscController;
import com.miui.home.recents.RecentsModel;
import com.miui.home.recents.RecentsSoscController;
import com.miui.home.recents.messages.ClickTaskViewEvent;
import com.miui.home.recents.messages.HideRecentsEvent;
import com.miui.home.recents.messages.ShowTaskMenuEvent;
import com.miui.home.recents.util.SplitSelectStateController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The recents screen: the stack of recent-task cards over the home screen.
 */
public class RecentsView extends FrameLayout {
    /** A first app has been picked for split screen and the second is awaited. */
    private boolean mIsInSplitSelectState;
    private Task mSplitSelectFirstTask;
    private final TaskStackView mTaskStackView;
    private final RecentMenuView mMenuView;
    private final SplitSelectStateController mSplitPlaceholder = new SplitSelectStateController();

    public RecentsView(Context context) {
        this(context, null);
    }

    public RecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTaskStackView = new TaskStackView(context);
        addView(this.mTaskStackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.mMenuView = new RecentMenuView(context);
        addView(this.mMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
        // A tap beside the cards goes home.
        setOnClickListener(v -> startHome());
    }

    public RecentMenuView getMenuView() {
        return this.mMenuView;
    }

    /** The menu's split item: the card's task waits for a second card to be tapped. */
    public void startSplitSelect(Task task) {
        this.mIsInSplitSelectState = true;
        this.mSplitSelectFirstTask = task;
    }

    /**
     * Leaves recents for home: home comes to the front through a shell transition, then recents
     * closes. Recents up in the free half of a half split takes the app of the other half along.
     */
    public void startHome() {
        if (GestureSoscController.getInstance().isHalfSplitMode()) {
            RecentsSoscController soscController = RecentsSoscController.getInstance();
            java.util.ArrayList<Task> tasks = RecentsModel.getInstance(getContext()).getTaskStack().getStackTasks();
            soscController.fromRecentsToHome(tasks.isEmpty() ? -1 : tasks.get(0).key.id, 1 - soscController.getLaunchHalfSplitTaskPosition());
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(getContext().getPackageName());
        ActivityManagerWrapper.getInstance().startHome(home, new RecentsViewStartHomeCallback(this));
    }

    public void _lambda$startHome$1$RecentsView() {
        hideRecents();
    }

    public boolean isInSplitSelectState() {
        return this.mIsInSplitSelectState;
    }

    public TaskStackView getTaskStackView() {
        return this.mTaskStackView;
    }

    /** Shows the cards of the tasks the task service reports now. */
    public void showRecents() {
        this.mTaskStackView.setTasks(RecentsModel.getInstance(getContext()).getTaskStack());
        setVisibility(View.VISIBLE);
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            updateTaskStackViewBounds(launcher);
        }
    }

    /**
     * The cards take the launcher's window once it is laid out; while recents shows, they move
     * to the new size.
     */
    public void updateTaskStackViewBounds(Launcher launcher) {
        post(new RecentsViewUpdateBoundsLauncherRunnable(this, launcher));
    }

    public void _lambda$updateTaskStackViewBounds$4$RecentsView(Launcher launcher) {
        View root = launcher.getDragLayer();
        updateTaskStackViewBounds(new Rect(0, 0, root.getWidth(), root.getHeight()), isShowing());
    }

    public void updateTaskStackViewBounds(Rect bounds, boolean animate) {
        post(new RecentsViewUpdateBoundsRunnable(this, bounds, animate));
    }

    public void _lambda$updateTaskStackViewBounds$5$RecentsView(Rect bounds, boolean animate) {
        if (animate) {
            TransitionManager.beginDelayedTransition(this);
        }
        LayoutParams lp = (LayoutParams) this.mTaskStackView.getLayoutParams();
        lp.width = bounds.width();
        lp.height = bounds.height();
        lp.leftMargin = bounds.left;
        lp.topMargin = bounds.top;
        this.mTaskStackView.setLayoutParams(lp);
    }

    public void hideRecents() {
        this.mMenuView.dismiss();
        setVisibility(View.GONE);
        this.mIsInSplitSelectState = false;
        this.mSplitSelectFirstTask = null;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public SplitSelectStateController getSplitPlaceholder() {
        return this.mSplitPlaceholder;
    }

    /** The card tapped while picking the second app: both go into split screen. */
    public boolean confirmSplitSelect(TaskView taskView, Task task, ImageView iconView, TaskViewThumbnail thumbnailView) {
        if (!this.mIsInSplitSelectState || task == null || task.key.id == this.mSplitSelectFirstTask.key.id) {
            return false;
        }
        this.mSplitPlaceholder.launchTasks(false, this.mSplitSelectFirstTask.key.id, task.key.id, null, false, 0.5f);
        hideRecents();
        return true;
    }

    /** In multi-window mode the cards take the size of the app's window rather than the screen. */
    public boolean shouldUseMultiWindowTaskSizeStrategy() {
        return com.miui.home.launcher.DeviceConfig.isInMultiWindowMode();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AsyncTaskExecutorHelper.getEventBus().unregister(this);
    }

    /** A tapped card opened its task: recents closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickTaskViewEvent event) {
        hideRecents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideRecentsEvent event) {
        hideRecents();
    }

    /** A long press on a card opens its menu. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowTaskMenuEvent event) {
        this.mMenuView.show(event.taskView, event.position);
    }
}
