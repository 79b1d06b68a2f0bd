/*
 * Builds one TaskView per task whenever setTasks runs. Each measure pass then feeds the display
 * size, this view's size, the card count and the header height to the layout algorithm, clamps the
 * stack scroll into the algorithm's range and sizes every card to the algorithm's card rect.
 * Layout and relayoutTaskViews both ask the algorithm for each card's transform at the shared
 * mStackScroll: layout places the card, and relayout sets its visibility and moves it. Touches go
 * first to the swipe helper, which dismisses single cards through the callback methods, and
 * otherwise to scrollStack, which changes the scroll during a drag and requests a new layout when
 * the drag ends.
 */
package com.miui.home.recents.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.TaskStack;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.android.systemui.shared.recents.utilities.AnimationProps;
import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.recents.BaseRecentsImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent-task cards: one TaskView per task of the stack, placed by the layout algorithm (one
 * row, or two columns when the vertical style is chosen). A card swiped away is removed from the
 * task service; one swiped down is locked or unlocked.
 */
public class TaskStackView extends FrameLayout implements SwipeHelperForRecents.Callback {
    /**
     * Filled in setTasks alongside mTaskViews; a dismissed card's task is removed from it too,
     * when the card had one.
     */
    private final TaskStack mStack = new TaskStack();
    /**
     * A card's index in this list is the index passed to getTaskViewTransform, so the order here
     * decides each card's place.
     */
    private final List<TaskView> mTaskViews = new ArrayList<>();
    /**
     * Reused for every card in layout and relayout instead of allocating one per card; its
     * contents hold only until the next getTaskViewTransform call.
     */
    private final TaskViewTransform mTmpTransform = new TaskViewTransform();
    private final Rect mTmpRect = new Rect();
    private TaskStackLayoutAlgorithm mLayoutAlgorithm;
    private SwipeHelperForRecents mSwipeHelper;
    private boolean mVerticalStyle;
    /**
     * In the algorithm's scroll units; reset to 0 by setTasks and kept within [getMinScrollP(),
     * getMaxScrollP()] by onMeasure and by drags.
     */
    private float mStackScroll;
    /** A drag the swipe helper left: where it went down, the scroll then, and whether it scrolls. */
    private final int[] mDownOffset = new int[2];
    private float mDownStackScroll;
    /**
     * Also read by onTouchEvent, which sends moves straight to scrollStack once a scroll has
     * begun.
     */
    private boolean mScrolling;

    public TaskStackView(Context context) {
        this(context, null);
    }

    public TaskStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        updateLayoutStyle();
    }

    /** Picks the algorithm and swipe axis for the style in use. */
    private void updateLayoutStyle() {
        // With no Application instance or no recents implementation, the horizontal style is used.
        BaseRecentsImpl recentsImpl = Application.getInstance() != null ? Application.getInstance().getRecentsImpl() : null;
        boolean vertical = recentsImpl != null && recentsImpl.isTaskStackViewLayoutStyleVertical();
        // Keeps the current algorithm and swipe helper while the style is unchanged; the first
        // call always builds them because mLayoutAlgorithm starts out null.
        if (this.mLayoutAlgorithm != null && vertical == this.mVerticalStyle) {
            return;
        }
        this.mVerticalStyle = vertical;
        this.mLayoutAlgorithm = vertical ? new TaskStackViewsAlgorithmVertical(getContext()) : new TaskStackViewsAlgorithmHorizontal(getContext());
        // The swipe helper is rebuilt together with the algorithm, so its direction always matches
        // the style.
        this.mSwipeHelper = new SwipeHelperForRecents(this, getContext());
        // Cards in a row are swiped up or down; cards in columns sideways.
        this.mSwipeHelper.setSwipeDirection(vertical ? 0 : 1);
    }

    /** Shows the given tasks, most recent first. */
    public void setTasks(TaskStack stack) {
        // The style is checked again each time tasks are set, so a change in the recents
        // implementation's style shows on the next call.
        updateLayoutStyle();
        // Old cards release their task data before they are removed; cards without a task are
        // skipped.
        for (TaskView taskView : this.mTaskViews) {
            if (taskView.getTask() != null) {
                taskView.onTaskDataUnloaded();
            }
        }
        removeAllViews();
        this.mTaskViews.clear();
        this.mStack.setTasks(stack.getStackTasks());
        // Starts again at 0; onMeasure then clamps it into the new range.
        this.mStackScroll = 0.0f;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Task task : this.mStack.getStackTasks()) {
            // Inflated without attaching, so the card is bound before addView puts it into the
            // hierarchy.
            TaskView taskView = (TaskView) inflater.inflate(R.layout.recents_task_view, this, false);
            taskView.bindTask(task, false);
            // A task with no thumbnail is loaded with null thumbnail info.
            taskView.onTaskDataLoaded(task, task.thumbnail != null ? task.thumbnail.thumbnailInfo : null);
            taskView.setTouchEnabled(true);
            this.mTaskViews.add(taskView);
            addView(taskView);
        }
        requestLayout();
    }

    public TaskStack getStack() {
        return this.mStack;
    }

    public List<TaskView> getTaskViews() {
        return this.mTaskViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The window and the full window are both the display size here, so the algorithm's
        // isMultiWindowMode() is false for this view.
        Rect windowRect = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        this.mTmpRect.set(0, 0, width, height);
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.recents_task_view_header_height);
        // Must run before the card rect or the scroll range is read, because update computes both.
        this.mLayoutAlgorithm.update(windowRect, windowRect, this.mTmpRect, this.mTaskViews.size(), headerHeight, getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        // Clamp example: with a range of [0, 3], a scroll of 4.2 left over from a longer stack
        // becomes 3, and -0.5 becomes 0.
        this.mStackScroll = Math.max(this.mLayoutAlgorithm.getMinScrollP(), Math.min(this.mLayoutAlgorithm.getMaxScrollP(), this.mStackScroll));
        RectF taskRect = this.mLayoutAlgorithm.getTaskViewRect();
        for (TaskView taskView : this.mTaskViews) {
            // Every card gets the algorithm's card size, which already includes the header height
            // added above the thumbnail.
            taskView.measure(MeasureSpec.makeMeasureSpec((int) taskRect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) taskRect.height(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Lays each card out at its place for the current scroll, so that at rest its translation is
     * zero (swipes move cards by translation and spring them back to zero).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < this.mTaskViews.size(); i++) {
            TaskView taskView = this.mTaskViews.get(i);
            this.mLayoutAlgorithm.getTaskViewTransform(i, this.mStackScroll, this.mTmpTransform);
            // Centering on the transform rect, rather than using its left and top, keeps the card
            // centered even when its measured size differs from the rect after int truncation.
            int l = (int) (this.mTmpTransform.rect.centerX() - taskView.getMeasuredWidth() / 2.0f);
            int t = (int) (this.mTmpTransform.rect.centerY() - taskView.getMeasuredHeight() / 2.0f);
            taskView.layout(l, t, l + taskView.getMeasuredWidth(), t + taskView.getMeasuredHeight());
        }
        // Then brings visibility and view properties in line at once, without animation.
        relayoutTaskViews(AnimationProps.IMMEDIATE);
    }

    /** Moves each card to its place for the current scroll; cards out of sight are hidden. */
    void relayoutTaskViews(AnimationProps props) {
        for (int i = 0; i < this.mTaskViews.size(); i++) {
            TaskView taskView = this.mTaskViews.get(i);
            this.mLayoutAlgorithm.getTaskViewTransform(i, this.mStackScroll, this.mTmpTransform);
            // INVISIBLE rather than GONE keeps hidden cards laid out; getChildAtPosition skips
            // them.
            taskView.setVisibility(this.mTmpTransform.visible ? View.VISIBLE : View.INVISIBLE);
            // A card already animating toward this same transform is left alone, so its animation
            // is not restarted.
            if (this.mTmpTransform.visible && !taskView.isAnimatingTo(this.mTmpTransform)) {
                taskView.updateViewPropertiesToTaskTransform(this.mTmpTransform, props);
            }
        }
    }

    public void setAllThumbnailViewHardware() {
        for (TaskView taskView : this.mTaskViews) {
            taskView.setThumbnailViewProperty(new TaskStackViewHardwareConsumer(this));
        }
    }

    void _lambda$setAllThumbnailViewHardware$0$TaskStackView(TaskViewThumbnail thumbnail) {
        thumbnail.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of short-circuiting, scrollStack sees an event only when the swipe helper did
        // not take it, and children get it only when neither did.
        return this.mSwipeHelper.onInterceptTouchEvent(ev) || scrollStack(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling, moves go to scrollStack first and reach the swipe helper only if
        // scrollStack returns false.
        return (this.mScrolling && scrollStack(ev)) || this.mSwipeHelper.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /**
     * A drag across the swipe axis (up or down the columns, sideways along the row) past the touch
     * slop scrolls the stack within the algorithm's range; true while it does.
     */
    private boolean scrollStack(MotionEvent ev) {
        // Index 0 is x and index 1 is y, the same layout as mDownOffset and the arguments of
        // calculateStackScroll.
        int[] offset = {(int) ev.getX(), (int) ev.getY()};
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.mDownOffset[0] = offset[0];
                this.mDownOffset[1] = offset[1];
                this.mDownStackScroll = this.mStackScroll;
                this.mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // along is the distance on the scroll axis (y for the vertical style, x for the
                // row); across is the distance on the other axis.
                int along = Math.abs(offset[this.mVerticalStyle ? 1 : 0] - this.mDownOffset[this.mVerticalStyle ? 1 : 0]);
                int across = Math.abs(offset[this.mVerticalStyle ? 0 : 1] - this.mDownOffset[this.mVerticalStyle ? 0 : 1]);
                // The |= makes the decision stick, so later moves keep scrolling even if the
                // finger drifts. Example: with a slop of 24, along 30 and across 10 starts a
                // scroll, but along 20 does not.
                this.mScrolling |= along > ViewConfiguration.get(getContext()).getScaledTouchSlop() && along > across;
                if (this.mScrolling) {
                    // Measured from the ACTION_DOWN position and scroll rather than from the last
                    // move, so per-move rounding does not build up.
                    float scroll = this.mDownStackScroll + this.mLayoutAlgorithm.calculateStackScroll(offset, this.mDownOffset);
                    this.mStackScroll = Math.max(this.mLayoutAlgorithm.getMinScrollP(), Math.min(this.mLayoutAlgorithm.getMaxScrollP(), scroll));
                    relayoutTaskViews(AnimationProps.IMMEDIATE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.mScrolling) {
                    this.mScrolling = false;
                    // A fresh layout places the cards at rest for the final scroll; returning true
                    // consumes the up event.
                    requestLayout();
                    return true;
                }
                break;
        }
        // On ACTION_DOWN this is false, so the down event still reaches the children.
        return this.mScrolling;
    }

    // SwipeHelperForRecents.Callback

    @Override
    public boolean canChildBeDismissed(View v) {
        // Only cards bound to a task can be swiped away.
        return v instanceof TaskView && ((TaskView) v).getTask() != null;
    }

    @Override
    public boolean updateSwipeProgress(View v, float progress) {
        return false;
    }

    @Override
    public void onChildDismissedStart() {
    }

    /** The card went away: its task is removed from the task service and the others close up. */
    @Override
    public void onChildDismissedEnd(View view) {
        TaskView taskView = (TaskView) view;
        Task task = taskView.getTask();
        taskView.onTaskDataUnloaded();
        this.mTaskViews.remove(taskView);
        removeView(taskView);
        // A card without a task only leaves the view; a card with one also removes its task from
        // the local stack and from the task service.
        if (task != null) {
            this.mStack.removeTask(task);
            ActivityManagerWrapper.getInstance().removeTask(task.key.id);
        }
        // The next measure sees one card fewer, so the scroll range shrinks and the scroll is
        // clamped into it.
        requestLayout();
    }

    @Override
    public void onChildSnappedBack(View animView, float targetLeft) {
    }

    /** The card under the touch, the front-most first; null when there is none. */
    @Override
    public View getChildAtPosition(MotionEvent ev) {
        // Cards are checked in list order, so where cards overlap, the earlier one in the list
        // wins.
        for (TaskView taskView : this.mTaskViews) {
            if (taskView.getVisibility() != View.VISIBLE) {
                continue;
            }
            // The hit box is the card's size times its scale, centered on its layout center plus
            // its translation. Example: a 400px wide card at scale 0.5 whose center sits at x=600
            // catches touches from 500 to 700.
            float w = taskView.getWidth() * taskView.getScaleX();
            float h = taskView.getHeight() * taskView.getScaleY();
            float cx = taskView.getLeft() + taskView.getWidth() / 2.0f + taskView.getTranslationX();
            float cy = taskView.getTop() + taskView.getHeight() / 2.0f + taskView.getTranslationY();
            if (Math.abs(ev.getX() - cx) <= w / 2 && Math.abs(ev.getY() - cy) <= h / 2) {
                return taskView;
            }
        }
        return null;
    }

    @Override
    public float getFalsingThresholdFactor() {
        return 1.0f;
    }

    @Override
    public boolean isAntiFalsingNeeded() {
        return false;
    }

    @Override
    public void onDragEnd(View v) {
    }

    @Override
    public void onDragCancelled(View v) {
    }

    @Override
    public void onBeginDrag(View v) {
        // Once a card drag starts, the parent can no longer take the gesture away.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean checkToBeginDrag(View v) {
        // Any card may start a drag, even one without a task; canChildBeDismissed decides whether
        // the card can be dismissed.
        return v instanceof TaskView;
    }

    @Override
    public boolean cancelDismissTaskViewAnimIfNeed() {
        return false;
    }
}
