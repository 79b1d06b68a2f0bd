package com.miui.home.recents.views;

import android.content.Context;
import android.graphics.Rect;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.systemui.shared.recents.model.Task;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.recents.RecentsModel;
import com.miui.home.recents.messages.ClickTaskViewEvent;
import com.miui.home.recents.messages.HideRecentsEvent;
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
    private final SplitSelectStateController mSplitPlaceholder = new SplitSelectStateController();

    public RecentsView(Context context) {
        this(context, null);
    }

    public RecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTaskStackView = new TaskStackView(context);
        addView(this.mTaskStackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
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
}
