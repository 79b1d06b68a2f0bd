/*
 * Connects an assistant overlay to the launcher's drag system, so the overlay can start, move, end
 * and cancel widget drags and picker additions on the launcher. Synchronous requests arrive
 * through onOverlayCall and return a Bundle; one-way requests arrive through onOverlayInvoke, and
 * most of them are posted to the UI thread. For a synchronous request, a UI-thread step is posted
 * first, and then the caller waits up to 2000 ms for a single-slot task that the drag-completion
 * callbacks fill with a drop result or an on-screen rectangle. mPaItemInfo holds the item in
 * flight: onDragStart or onPickerAddWidget sets it, and drag_end_with_result, cancelDrag or
 * finishPickerAdd clears it. mWidgetAddTask, mDropTask and mAddingView carry state from one of
 * these steps to the next.
 */
package com.miui.home.launcher.overlay.assistant;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.miui.home.R;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.CellScreen;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.DragLayer;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.DragView;
import com.miui.home.launcher.DropTarget;
import com.miui.home.launcher.HostViewContainer;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.LauncherWidgetView;
import com.miui.home.launcher.MIUIWidgetAddAnimator;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.MainThreadExecutor;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.util.LaunchAppWidgetViewInfo;
import com.miui.home.launcher.util.WidgetTypeIconAnimHelper;
import com.miui.home.launcher.widget.MIUIAppWidgetInfo;
import com.miui.home.launcher.widget.MIUIWidgetCompat;
import com.miui.home.launcher.widget.MIUIWidgetReplaceHandler;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.overlay.client.LauncherClient;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class AssistantDragOverlay implements Application.ActivityLifecycleCallbacks {
    private LauncherClient mClient;
    private Launcher mLauncher;
    private DragController mDragController;
    private DragLayer mDragLayer;
    private Workspace mWorkSpace;
    private ExecutorService mBackgroundExecutor;
    private MainThreadExecutor mUIExecutor;
    /**
     * whether the assistant supports switching the picker drop target
     */
    private boolean mPickerDragToAssistantSupported;
    /**
     * Placed view found by onDragComplete; it stays invisible until finishPickerAdd shows it with
     * the add animation.
     */
    private View mAddingView;
    /**
     * Item currently being dragged or added for the assistant, or null when none. It is volatile
     * because waitForItemInfo polls it from a background thread while UI-thread code sets it.
     */
    private volatile ItemInfo mPaItemInfo;
    /**
     * Waiting task that onDragComplete fills with the placed widget's screen rectangle. drag_end
     * and add_widget set it to null, so later completions have nothing to report to.
     */
    private WidgetAddTask mWidgetAddTask;
    private AssistantDragCallback mDragCallback;

    protected boolean mWasOverlayAttached = false;
    /**
     * Created fresh by each drag_end_with_result call. The drag source built in onDragStart sets
     * its result to whether the drop hit a target, and it logs an error when this field is null.
     */
    BlockingTask<Boolean> mDropTask;

    public AssistantDragOverlay(Launcher launcher, LauncherClient client) {
        mLauncher = launcher;
        mDragLayer = mLauncher.getDragLayer();
        mWorkSpace = mLauncher.getWorkspace();
        mDragController = mLauncher.getDragController();
        mClient = client;
        mUIExecutor = new MainThreadExecutor();
        // Cast to ExecutorService because blockRunOnBackground needs submit() to get a Future it
        // can time out and cancel.
        mBackgroundExecutor = (ExecutorService) AsyncTaskExecutorHelper.getParallelExecutor();
        // Activity.registerActivityLifecycleCallbacks only exists from API 29, so older platforms
        // skip the registration.
        if (Build.VERSION.SDK_INT >= 29) {
            mLauncher.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Hands one Rect from the UI thread to a waiting caller: call blocks until onDragComplete
     * offers a rectangle, then returns it under "available_drop_rect". An all-zero Rect means no
     * placed view was found.
     */
    private static final class WidgetAddTask implements Callable<Bundle> {
        private ArrayBlockingQueue<Rect> mRectQueue = new ArrayBlockingQueue<>(1);

        @Override
        public Bundle call() throws Exception {
            Bundle res = new Bundle();
            // Blocks with no limit of its own; only the 2000 ms timeout in blockRunOnBackground,
            // which cancels with interruption, ends a wait that never receives a rectangle.
            Rect rect = mRectQueue.take();
            res.putParcelable("available_drop_rect", rect);
            return res;
        }

        public void setAnimationRect(Rect rect) {
            // offer never blocks. The queue holds one element, so once a rectangle is waiting, a
            // second offer is dropped and the first one wins.
            mRectQueue.offer(rect);
        }
    }

    /**
     * Drops the item onto the given screen through an automatic drag. The drag visual is a 1x1
     * transparent placeholder view tagged with the item, so nothing visible is dragged. The
     * anonymous source sends completion to onDragComplete, which fills mWidgetAddTask with the
     * result.
     */
    private void addWidgetToScreen(final ItemInfo info, final Workspace workspace, long screenId) {
        info.screenId = screenId;
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        drawable.setBounds(0, 0, 1, 1);
        View source = mLauncher.getDragController().createDrawableHolder(drawable, 0, 0);
        source.setTag(info);
        AssistantDragSource dragSource = new AssistantDragSource("picker", info) {
            @Override
            public void onDragCompleted(DropTarget target, DragObject d) {
                onDragComplete(d);
            }
        };
        info.screenId = screenId;
        mLauncher.getDragController().startAutoDrag(new View[]{source},
                dragSource, workspace, 2, 0);
    }

    /**
     * Runs the task on the background executor and waits at most 2000 ms. On timeout or any
     * exception it cancels the future with interruption, which ends a take() in BlockingTask or
     * WidgetAddTask and the polling in waitForItemInfo, and then returns null. Callers must treat
     * null as failure; for example, a drop that never completes makes drag_end_with_result report
     * -1.
     */
    private <T> T blockRunOnBackground(Callable<T> task) {
        Future<T> future = null;
        try {
            future = mBackgroundExecutor.submit(task);
            return future.get(2000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            if (future != null) {
                future.cancel(true);
            }
        }
        return null;
    }

    /**
     * Generic version of WidgetAddTask: call blocks until setResult offers a value. A new instance
     * is made for each drop, so its single slot receives one result.
     */
    static final class BlockingTask<T> implements Callable<T> {
        private ArrayBlockingQueue<T> mRectQueue = new ArrayBlockingQueue<>(1);

        @Override
        public T call() throws Exception {
            return mRectQueue.take();
        }

        public void setResult(T result) {
            mRectQueue.offer(result);
        }
    }

    /**
     * Linear search over the cell's children. A child matches when its tag is the same object as
     * the item, or when both are MIUI app widgets with the same widget id, so a placed view whose
     * tag is a distinct object still matches. Returns null when nothing matches; every tag is cast
     * to ItemInfo.
     */
    public View getCellChild(CellLayout cellLayout, ItemInfo itemInfo) {
        View child;
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            child = cellLayout.getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            if (info == itemInfo || (info instanceof MIUIAppWidgetInfo && itemInfo instanceof MIUIAppWidgetInfo
                    && ((MIUIAppWidgetInfo) info).getAppWidgetId() == ((MIUIAppWidgetInfo) itemInfo).getAppWidgetId())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Builds a fresh Bundle on the main thread by passing it to the consumer, and waits up to 2000
     * ms for it. Returns null on timeout or on any exception.
     */
    private Bundle runOnMainThread(Consumer<Bundle> consume) {
        try {
            Future<Bundle> res = mUIExecutor.submit(() -> createResultBundle(consume));
            return res.get(2000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Spins until another thread sets mPaItemInfo, which is volatile so the write becomes visible
     * here, or until the thread is interrupted. It is only run through blockRunOnBackground, which
     * cancels it after 2000 ms.
     */
    public Boolean waitForItemInfo() throws Exception {
        while (mPaItemInfo == null && !Thread.currentThread().isInterrupted()) {
        }
        return true;
    }

    public void showWidgetsPreview() {
        mLauncher.showWidgetsPreviewLayout(true);
    }

    /**
     * Starts the intent passed under "transfer_start_activity_intent". When the widget view
     * recorded by the animation helper has a positive widget id equal to the expected one, the
     * launch uses that view's options and the intent's package is recorded as pending; otherwise
     * basic options are used. Example: expected id 12 with host id 12 uses the helper's options.
     * Because got must be positive, the default of -1 never matches.
     */
    public void transferStartActivity(Bundle extras) {
        Intent intent = extras.getParcelable("transfer_start_activity_intent");
        int expectedWidgetID = extras.getInt("transfer_start_activity_widget_id", -1);
        if (intent == null) {
            return;
        }
        Bundle options = null;
        WidgetTypeIconAnimHelper animHelper = mLauncher.getWidgetTypeIconAnimHelper();
        if (animHelper != null) {
            LaunchAppWidgetViewInfo viewInfo = animHelper.getWidgetViewInfo();
            if (viewInfo != null) {
                int got = -1;
                if (viewInfo.getStartActivityWidgetView() != null && viewInfo.getStartActivityWidgetView() instanceof LauncherWidgetView) {
                    AppWidgetHostView hostView = ((LauncherWidgetView) viewInfo.getStartActivityWidgetView()).getHostView();
                    if (hostView != null) {
                        got = hostView.getAppWidgetId();
                    }
                }
                if (got > 0 && got == expectedWidgetID) {
                    viewInfo.setPendingStartAppPackage(intent.getPackage());
                    options = viewInfo.getOptions();
                }
            }
        }
        if (options != null) {
            // Options taken from the widget view get this flag set to false before the launch.
            options.putBoolean("extra_is_clear_cache_agent", false);
        } else {
            options = ActivityOptions.makeBasic().toBundle();
        }
        mLauncher.startActivity(intent, options);
    }

    public void replaceWidget(Bundle extras) {
        MIUIWidgetReplaceHandler.replaceWidget(mLauncher, extras);
    }

    /**
     * Picks a target screen in order: the current valid drop screen; else the last screen if it
     * has room for spanX by spanY, after switching to it; else a new screen appended at the end,
     * filled once insertNewScreen runs the runnable. Example: with 3 screens and no room on the
     * current one, index 2 is checked, and if it is also full a screen is inserted at index 3.
     */
    private void onPickerAddWidget(ItemInfo info) {
        if (info == null) {
            return;
        }

        Workspace workspace = mLauncher.getWorkspace();
        // Set before any screen work, so a drag_end_with_result caller waiting in waitForItemInfo
        // can stop waiting.
        mPaItemInfo = info;
        final CellScreen targetScreen = workspace.getCurrentValidDropScreen(info.spanX, info.spanY);
        if (targetScreen != null) {
            addWidgetToScreen(info, workspace, targetScreen.getCellLayout().getScreenId());
        } else {
            int targetIndex = workspace.getScreenCount() - 1;
            if (workspace.isScreenHasValidArea(targetIndex, info.spanX, info.spanY)) {
                workspace.updateCurrentIndex(targetIndex);
                addWidgetToScreen(info, workspace, workspace.getScreenIdByIndex(targetIndex));
            } else {
                int newIndex = workspace.getScreenCount();
                mLauncher.insertNewScreen(newIndex, new AssistantDragOverlayPickerAddWidget18Runnable(this, workspace, newIndex, info));
            }
        }
    }

    public void _lambda$onPickerAddWidget$18$AssistantDragOverlay(Workspace workspace, int targetIndex, ItemInfo info) {
        addWidgetToNewScreen(workspace, targetIndex, info);
    }

    /**
     * Scroll bounds are refreshed before the index moves, so the newly inserted screen can be
     * reached.
     */
    public void addWidgetToNewScreen(final Workspace workspace, int targetIndex, ItemInfo info) {
        workspace.refreshScrollBound();
        workspace.updateCurrentIndex(targetIndex);
        addWidgetToScreen(info, workspace, workspace.getScreenIdByIndex(targetIndex));
    }

    public void addPickerWidget(ItemInfo info) {
        onPickerAddWidget(info);
    }

    public void dispatchPickerTouchEvent(Bundle extras) {
        mDragLayer.onTouchEvent(obtainMotionEvent(extras));
    }

    /**
     * Does nothing unless a placed view is waiting. Then it shows the view, runs the add animation
     * on the item's screen (skipped when screenId is negative) and clears both fields. With no
     * placed view, mPaItemInfo stays set.
     */
    public void finishPickerAdd() {
        if (mPaItemInfo == null) return;
        if (mAddingView != null) {
            mAddingView.setVisibility(View.VISIBLE);
            long screen = mPaItemInfo.screenId;
            Log.i("AssistantDragOverlay", "METHOD_PICKER_ADD screenId = " + screen);
            if (screen >= 0) {
                CellLayout cellLayout = mWorkSpace.getCellLayoutById(screen);
                new MIUIWidgetAddAnimator().start(cellLayout, mAddingView);
            }
            mAddingView = null;
            mPaItemInfo = null;
        }
    }

    /**
     * Tells the drag controller whether the current drag comes from the assistant, and hides the
     * overlay with 2 while dragging or 1 otherwise. It then cancels any forced fade-out of the
     * active drag view and makes its content visible again.
     */
    public void prepareDrag(boolean isDragging) {
        if (mClient != null) {
            Log.i("AssistantDragOverlay", "METHOD_DRAG_PREPARE");
            mDragController.setDraggingFromAssistant(isDragging);

            mClient.hideOverlay(isDragging ? 2 : 1);
        }
        if (mDragController.getDragObject() != null) {
            final DragView dragView = mDragController.getDragObject().getDragView();
            if (dragView != null && dragView.getContent() != null) {
                dragView.clearForceFadeOut();
                dragView.getContent().setVisibility(View.VISIBLE);
            }
        }
    }

    public Boolean _lambda$updateOverlayState$0$AssistantDragOverlay(Void v) {
        return queryPickerDropTargetSwitch(v);
    }

    /**
     * Asks the overlay whether it supports switching the picker drop target. A null reply or a
     * missing key counts as false. It runs on the parallel executor through updateOverlayState.
     */
    public Boolean queryPickerDropTargetSwitch(Void v) {
        Bundle res = mClient.callOverlay("support_picker_drop_target_switch", "",
                null);
        return res != null && res.getBoolean("picker_drop_target_switch_support", false);
    }

    /**
     * Requires setDragCallback to have been called and a non-null result, because the field is a
     * primitive and the callback is used directly.
     */
    public void applyPickerDropTargetSupport(Boolean result) {
        mPickerDragToAssistantSupported = result;
        mDragCallback.updateOverlayState(mPickerDragToAssistantSupported);

    }

    /**
     * Returns null for an empty action, an unknown action, a prepare_add_widget whose item could
     * not be built, a timeout, and a dragging_with_result request that has no active item.
     */
    public Bundle onOverlayCall(String action, String reqId, Bundle extras) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }

        switch (action) {
            case "drag_end_with_result":
                // drag_start builds the item and posts onDragStart to the UI thread without
                // waiting, so this end request can arrive before the item is set; it then waits up
                // to 2000 ms for it.
                if (mPaItemInfo == null) {
                    Log.i("AssistantDragOverlay", "METHOD_DRAG_END_WITH_RESULT mPaItemInfo is null");
                    blockRunOnBackground(new AssistantDragOverlayCall2Callable(this));
                }

                // Created before the up event is posted, so the drag source from onDragStart finds
                // a task to resolve when the drop completes.
                mDropTask = new BlockingTask<>();
                mLauncher.runOnUiThread(() -> {
                    if (mPaItemInfo == null) {
                        // If there is still no item, the drag is cancelled and the drop task is
                        // never resolved, so the wait below times out and the reply is -1.
                        cancelDrag();
                        return;
                    }
                    mDragLayer.onTouchEvent(obtainMotionEvent(extras));
                });

                Boolean dragAdded = blockRunOnBackground(mDropTask);

                Bundle res = new Bundle();
                // On success the reply is the widget id, or the gadget id for MaMl items. A MaMl
                // item with a negative cellX counts as not placed.
                if (dragAdded != null && dragAdded) {
                    if ((Object) mPaItemInfo instanceof LauncherAppWidgetProviderInfo) {
                        res.putInt("drop_result",
                                ((LauncherAppWidgetProviderInfo) (Object) mPaItemInfo).getAppWidgetId());
                    } else if (mPaItemInfo instanceof LauncherAppWidgetInfo) {
                        res.putInt("drop_result",
                                ((LauncherAppWidgetInfo) mPaItemInfo).getAppWidgetId());
                    } else if (mPaItemInfo instanceof MaMlWidgetInfo) {
                        MaMlWidgetInfo info = ((MaMlWidgetInfo) mPaItemInfo);
                        if (mPaItemInfo.cellX >= 0) {
                            res.putInt("drop_result", info.gadgetId);
                        } else {
                            res.putInt("drop_result", -1);
                            // not placed: delete the files of the unused MaMl
                            runOnMainThread(createMLUnbindConsumer(info));
                        }
                    } else {
                        Log.e("AssistantDragOverlay", "unknown item type");
                        res.putInt("drop_result", -1);
                    }
                } else {
                    Log.e("AssistantDragOverlay", "widget drag added fail");
                    res.putInt("drop_result", -1);
                }

                // Both are cleared whatever the outcome, so the next drag starts without a stale
                // item or drop task.
                mPaItemInfo = null;
                mDropTask = null;
                return res;
            case "dragging_with_result":
                // Takes the same lock that onDragStart holds for its whole setup, so this check
                // waits for a drag start that is already in progress.
                synchronized (this) {
                    if (mPaItemInfo == null) {
                        Log.i("AssistantDragOverlay", "METHOD_DRAGGING_WITH_RESULT mPaItemInfo is null");
                        return null;
                    }
                }
                return runOnMainThread(rs -> handleDragging(extras, rs));

            case "prepare_add_widget":
                // The item is built on the caller's thread, and the picker add is posted to the UI
                // thread. The reply is the placed widget's rectangle, an empty rectangle when no
                // view was found, or null after 2000 ms.
                MIUIWidgetBasicInfo info = MIUIWidgetCompat.createItemInfo(mLauncher, extras);
                if (info != null) {
                    mWidgetAddTask = new WidgetAddTask();
                    mLauncher.runOnUiThread(() -> addPickerWidget(info));
                    return blockRunOnBackground(mWidgetAddTask);
                }

                break;
            case "drag_end_prepare":
                // A new task is created before the up event is posted, so onDragComplete has a
                // task to fill with the drop rectangle that this call waits for.
                mWidgetAddTask = new WidgetAddTask();
                mLauncher.runOnUiThread(() -> {
                    MotionEvent synthesizedTouchEvent = obtainMotionEvent(extras);
                    mDragLayer.onTouchEvent(synthesizedTouchEvent);
                });
                return blockRunOnBackground(mWidgetAddTask);
            case "get_maml_list":
                return runOnMainThread(AssistantDragOverlay::fetchMaMls);
            case "support_picker_drop_target_switch":
                // Both capability queries always answer true.
                Bundle support1 = new Bundle();
                support1.putBoolean("picker_drop_target_switch_support", true);
                return support1;
            case "support_picker_continue_add":
                Bundle support2 = new Bundle();
                support2.putBoolean("picker_continue_add_support", true);
                return support2;
            default:
                break;
        }
        return null;
    }

    public Boolean _lambda$onOverlayCall$2$AssistantDragOverlay() throws Exception {
        return waitForItemInfo();
    }

    static boolean _lambda$onOverlayCall$3(MaMlWidgetInfo info, MaMlWidgetInfo one) {
        return isSameProduct(info, one);
    }

    public void _lambda$onOverlayCall$4$AssistantDragOverlay(MaMlWidgetInfo info, Bundle rs) {
        deleteUnusedMaMlFiles(info, rs);
    }

    /**
     * Passes true only when no MaMl item on the launcher has the same product id as the unused
     * one.
     */
    public void deleteUnusedMaMlFiles(MaMlWidgetInfo unused, Bundle rs) {
        MIUIWidgetCompat.deleteFiles(unused,
                !mLauncher.getMaMlItems().stream().anyMatch(new AssistantDragOverlayCall3Predicate(unused)));
    }

    private static Bundle createResultBundle(Consumer<Bundle> consumer) throws Exception {
        Bundle b = new Bundle();
        consumer.accept(b);
        return b;
    }

    static void fetchMaMls(Bundle rs) {
        AssistantInstallCallback.getMaMls(rs);
    }

    private Consumer<Bundle> createMLUnbindConsumer(MaMlWidgetInfo info) {
        return new AssistantDragOverlayCall4Consumer(this, info);
    }

    /**
     * While an item is active, it replays the assistant's event on the drag layer and replies with
     * the current screen index, for example 2 on the third screen. Otherwise it replies -1.
     */
    public void handleDragging(Bundle extras, Bundle toAssistant) {
        if (mPaItemInfo != null) {
            MotionEvent synthesizedTouchEvent = obtainMotionEvent(extras);
            mDragLayer.onTouchEvent(synthesizedTouchEvent);

            int screenIndex = mLauncher.getWorkspace().getCurrentScreenIndex();
            toAssistant.putInt("drop_result", screenIndex);
        } else {
            toAssistant.putInt("drop_result", -1);
        }
    }

    /**
     * Needs a non-null item and non-empty extras, otherwise it only logs. Under the lock it sets
     * the item, feeds the event to the intercept path and then a move 1 px away, and starts a drag
     * with a transparent drawable sized from the preview bounds enlarged by 10%.
     */
    private void onDragStart(ItemInfo itemInfo, Bundle extras) {
        if (itemInfo == null || extras == null || extras.isEmpty()) {
            Log.d("AssistantDragOverlay", "onDragStart failure itemInfo = " + itemInfo);
            return;
        }

        synchronized (this) {
            mPaItemInfo = itemInfo;
            Log.i("AssistantDragOverlay", "onDragStart " + mPaItemInfo.printDetail());

            MotionEvent ev = obtainMotionEvent(extras);
            mDragLayer.onInterceptTouchEvent(ev);
            mDragLayer.onTouchEvent(mockMoveEvent(extras));

            Drawable scaled = new ColorDrawable(Color.TRANSPARENT);
            int left = extras.getInt("preview_left");
            int top = extras.getInt("preview_top");
            scaled.setBounds(left, top, left + extras.getInt("preview_width"),
                    top + extras.getInt("preview_height"));

            // map the preview bounds through an image matrix and enlarge them by 10%
            Rect r = scaled.copyBounds();
            RectF drawableBounds = new RectF();
            ImageView test = new ImageView(mLauncher);
            test.getImageMatrix().mapRect(drawableBounds, new RectF(r));
            // The size comes from the mapped rectangle. Example: if the matrix leaves a 200x100
            // preview unchanged, the drawable becomes 220x110.
            scaled.setBounds(0, 0, (int) (drawableBounds.width() * 1.1f), (int) (drawableBounds.height() * 1.1f));

            String source = extras.getString("drag_source");
            // Drops into the assistant are disabled unless the overlay reported that it supports
            // switching the picker drop target.
            final AssistantDragSource dragSource = new AssistantDragOverlay$2(this, source,
                    !mPickerDragToAssistantSupported, itemInfo, source);
            mLauncher.getDragController().startDrag(scaled, false, itemInfo,
                    left, top, 0,
                    dragSource, 2);
            // After startDrag, the drawable is set back to the preview rectangle.
            scaled.setBounds(r);
        }
    }

    /**
     * Finds the dropped item's view on its screen and reports its on-screen rectangle to
     * mWidgetAddTask. When there is no view, an empty rectangle is offered so a waiting request
     * gets an answer before its timeout.
     */
    final void onDragComplete(DragObject d) {
        ItemInfo dragInfo = d.getDragInfo();
        Log.d("AssistantDragOverlay", "onDragComplete screenId = " + dragInfo.screenId);
        CellLayout cellLayout = mWorkSpace.getCellLayoutById(dragInfo.screenId);

        mAddingView = cellLayout != null ? getCellChild(cellLayout, d.getDragInfo()) : null;
        if (mAddingView == null) {
            if (mWidgetAddTask != null) {
                mWidgetAddTask.setAnimationRect(new Rect(0, 0, 0, 0));
            }
            return;
        }

        // Container views report their host view; any other view reports its child with id
        // widget_image.
        View widgetHost = mAddingView instanceof HostViewContainer
                ? ((HostViewContainer) mAddingView).getHostView()
                : mAddingView.findViewById(R.id.widget_image);

        int leftOnScreen, topOnScreen, rightOnScreen, bottomOnScreen;
        int[] xy = new int[2];
        widgetHost.getLocationOnScreen(xy);
        leftOnScreen = xy[0];
        // Size is scaled by the cell layout's scale. Example: left 100, width 400, scaleX 0.9
        // gives right 460.
        rightOnScreen = (int) (leftOnScreen + widgetHost.getWidth() * cellLayout.getScaleX());
        topOnScreen = xy[1];
        bottomOnScreen = (int) (topOnScreen + widgetHost.getHeight() * cellLayout.getScaleY());

        if (mWidgetAddTask != null) {
            mWidgetAddTask.setAnimationRect(new Rect(leftOnScreen, topOnScreen, rightOnScreen, bottomOnScreen));
        }
        // Stays hidden until finishPickerAdd shows it with the add animation.
        mAddingView.setVisibility(View.INVISIBLE);
        mWorkSpace.setScreenTransitionType(mWorkSpace.getPreviousScreenTransitionType());
    }

    /**
     * Copy of "drag_event" turned into ACTION_MOVE, 1 ms later and 1 px further in x and y; for
     * example (50, 80) becomes (51, 81). The extras must contain the event.
     */
    private MotionEvent mockMoveEvent(Bundle extras) {
        MotionEvent nativeEv = extras.getParcelable("drag_event");
        return MotionEvent.obtain(
                nativeEv.getDownTime() + 1,
                nativeEv.getEventTime() + 1,
                MotionEvent.ACTION_MOVE,
                nativeEv.getX() + 1,
                nativeEv.getY() + 1,
                nativeEv.getPressure(),
                nativeEv.getSize(),
                nativeEv.getMetaState(),
                nativeEv.getXPrecision(),
                nativeEv.getYPrecision(),
                nativeEv.getDeviceId(),
                nativeEv.getEdgeFlags());
    }

    /**
     * MotionEvent.obtain(other) returns a new copy, so the drag layer never receives the event
     * object from the Bundle itself.
     */
    private MotionEvent obtainMotionEvent(Bundle extras) {
        MotionEvent nativeEv = extras.getParcelable("drag_event");
        return MotionEvent.obtain(nativeEv);
    }

    /**
     * One-way requests that return nothing. Each action except notify_maml_update,
     * deliver_picker_motion_event and edit_mode_change is posted to the UI thread.
     */
    public void onOverlayInvoke(String action, String reqId, Bundle extras) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "drag_start":
                synchronized (this) {
                    MIUIWidgetBasicInfo info = MIUIWidgetCompat.createItemInfo(mLauncher, extras);
                    mLauncher.runOnUiThread(new AssistantDragOverlayInvoke9Runnable(this, info, extras));
                }
                break;
            case "add_widget":
            case "drag_end":
                // Cleared first, so a drag completion that arrives later has no task to offer a
                // rectangle to; finishPickerAdd then shows the placed view.
                mWidgetAddTask = null;
                mLauncher.runOnUiThread(new AssistantDragOverlayInvoke11Runnable(this));
                break;
            case "drag_prepare":
                boolean isDragging = extras.getBoolean("assistant_enable");
                mLauncher.runOnUiThread(new AssistantDragOverlayInvoke12Runnable(this, isDragging));
                break;
            case "drag_cancel":
                mLauncher.runOnUiThread(this::cancelDrag);
                break;
            case "dragging":
                mLauncher.runOnUiThread(new AssistantDragOverlayInvoke10Runnable(this, extras));
                break;
            case "open_classic_picker":
                mLauncher.runOnUiThread(new AssistantDragOverlayInvoke14Runnable(this));
                break;
            case "drag_pointer":
                mLauncher.runOnUiThread(() -> dispatchTouchEventFromAssistant(extras));
                break;
            case "transfer_start_activity":
                mLauncher.runOnUiThread(() -> transferStartActivity(extras));
                break;
            case "replace_widget":
                mLauncher.runOnUiThread(new AssistantDragOverlayInvoke17Runnable(this, extras));
                break;
            case "notify_maml_update":
                AssistantInstallCallback.upgradeMaMls(extras);
                break;
            case "deliver_picker_motion_event":
                MotionEvent ev = extras.getParcelable("picker_motion_event");
                if (ev == null) {
                    return;
                }
                // DOWN turns off drag-to-assistant, UP or CANCEL turns it back on, and other
                // actions leave it unchanged. Every event is still passed to the picker.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    mDragCallback.setCanDragToAssistant(false);
                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDragCallback.setCanDragToAssistant(true);
                }
                AssistantPickerCallback.INSTANCE.deliverTouchEvent(mLauncher, ev);
                break;
            case "edit_mode_change":
                mLauncher.changeMIUIWidgetEditMode(extras.getBoolean("state_open", false));
        }
    }

    public void _lambda$onOverlayInvoke$9$AssistantDragOverlay(ItemInfo info, Bundle extras) {
        onDragStart(info, extras);
    }

    public void _lambda$onOverlayInvoke$10$AssistantDragOverlay(Bundle extras) {
        dispatchPickerTouchEvent(extras);
    }

    public void _lambda$onOverlayInvoke$11$AssistantDragOverlay() {
        finishPickerAdd();
    }

    public void _lambda$onOverlayInvoke$12$AssistantDragOverlay(boolean isDragging) {
        prepareDrag(isDragging);
    }

    public void _lambda$onOverlayInvoke$14$AssistantDragOverlay() {
        showWidgetsPreview();
    }

    public void _lambda$onOverlayInvoke$17$AssistantDragOverlay(Bundle extras) {
        replaceWidget(extras);
    }

    public void dispatchTouchEventFromAssistant(Bundle extras) {
        mDragLayer.dispatchTouchEvent(obtainMotionEvent(extras));
    }

    /**
     * Clears the assistant drag flag, cancels the active drag and drops the item. A pending
     * mDropTask is left to time out.
     */
    private void cancelDrag() {
        mDragController.setDraggingFromAssistant(false);
        mLauncher.getDragController().cancelDrag();
        mPaItemInfo = null;
    }

    public void onOverlayScrollEnd(float start) {
        // Only an exact 0.0 resumes overlay animations. Float.compare puts -0.0 below 0.0, so -0.0
        // pauses them.
        if (Float.compare(0.0f, start) == 0) {
            mDragController.setDraggingToAssistant(false);
            mWorkSpace.onOverlayAnimResume();
        } else {
            mWorkSpace.onOverlayAnimPause();
        }
    }

    /**
     * Both arguments are ignored; any update queries support again.
     */
    public void onOverlayUpdate(int cnt, int op) {
        updateOverlayState();
    }

    /**
     * Records the attached state, tells the callback if one is set, and then queries picker
     * drop-target support again.
     */
    public void onServiceStateChanged(boolean overlayAttached) {

        if (overlayAttached != mWasOverlayAttached) {
            mWasOverlayAttached = overlayAttached;
        }
        if (mDragCallback != null) {
            mDragCallback.onServiceStateChanged(overlayAttached);
        }
        updateOverlayState();
    }

    public void setDragCallback(AssistantDragCallback mDragCallback) {
        this.mDragCallback = mDragCallback;
    }

    /**
     * Runs the query on the parallel executor and hands its result to
     * applyPickerDropTargetSupport.
     */
    private void updateOverlayState() {
        AsyncTaskExecutorHelper.execParallel(new AssistantDragOverlayUpdateStateFunction(this),
                this::applyPickerDropTargetSupport, null);
    }

    static boolean isSameProduct(MaMlWidgetInfo info, MaMlWidgetInfo one) {
        // Compares product ids; the candidate's productId must not be null.
        return one.productId.equals(info.productId);
    }
}
