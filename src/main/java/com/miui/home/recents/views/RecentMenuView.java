package com.miui.home.recents.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.miui.home.launcher.AnalyticalDataCollectorForRecents;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.RecentsAndFSGestureUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.util.SmallWindowConfig;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.recents.RecentsSoscController;
import com.miui.home.recents.messages.HideRecentsEvent;
import com.miui.home.recents.util.RelativePosition;
import com.miui.home.smallwindow.SmallWindowStateHelper;

/**
 * The menu a long press on a task card opens (lock, split screen, small window, pin, app info).
 */
public class RecentMenuView extends FrameLayout implements View.OnClickListener {
    private static final int MENU_SIZE_DP = 48;
    /** The items, in the order the calculator places them. */
    private final ImageView mLockItem;
    private final ImageView mMultiWindowItem;
    private final ImageView mSmallWindowItem;
    private final ImageView mPinItem;
    private final ImageView mInfoItem;
    private final MenuViewPositionCalculator mCalculator;
    private TaskView mTaskView;

    public RecentMenuView(Context context) {
        this(context, null);
    }

    public RecentMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (MENU_SIZE_DP * getResources().getDisplayMetrics().density);
        this.mLockItem = addItem(size);
        this.mMultiWindowItem = addItem(size);
        this.mSmallWindowItem = addItem(size);
        this.mPinItem = addItem(size);
        this.mInfoItem = addItem(size);
        this.mCalculator = new FiveMenuViewPositionCalculator(this.mLockItem, this.mMultiWindowItem, this.mSmallWindowItem, this.mPinItem, this.mInfoItem);
        setVisibility(View.GONE);
        // A tap beside the items closes the menu.
        setOnClickListener(v -> dismiss());
    }

    private ImageView addItem(int size) {
        ImageView item = new ImageView(getContext());
        item.setOnClickListener(this);
        addView(item, new LayoutParams(size, size));
        return item;
    }

    /** From Android T on, the menu shows whenever one of its window items can work. */
    public static boolean isUseAndroidTShowTaskMenu() {
        return Utilities.ATLEAST_T;
    }

    public static boolean canShowTaskMenuForT() {
        return DeviceConfig.isSupportMultiWindow() || SmallWindowConfig.isSupportSmallWindow();
    }

    /** Opens the menu for the card, on the given side of it (RelativePosition.LEFT or RIGHT). */
    public void show(TaskView taskView, RelativePosition position) {
        this.mTaskView = taskView;
        Task task = taskView.getTask();
        this.mLockItem.setSelected(task.isLocked);
        this.mMultiWindowItem.setEnabled(DeviceConfig.isSupportMultiWindow() && !task.hasMultipleTasks());
        this.mPinItem.setEnabled(!task.hasMultipleTasks());
        updateMenuItemSmallWindowEnable(!task.hasMultipleTasks());
        Rect card = taskView.getBoundOnScreen();
        int[] location = new int[2];
        getLocationOnScreen(location);
        card.offset(-location[0], -location[1]);
        this.mCalculator.calculate(card, position.getPosition(), this.mLockItem.getLayoutParams().width, getHeight());
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
        this.mTaskView = null;
    }

    /** Whether a small window can open is asked off the main thread; the item follows. */
    private void updateMenuItemSmallWindowEnable(boolean enable) {
        this.mSmallWindowItem.setEnabled(false);
        AsyncTaskExecutorHelper.execParallel(new RecentMenuViewUpdateSmallWindowFunction(enable), result -> this.mSmallWindowItem.setEnabled(Boolean.TRUE.equals(result)), null);
    }

    static Boolean _lambda$updateMenuItemSmallWindowEnable$5(boolean enable, Void unused) {
        return enable && SmallWindowConfig.isSupportSmallWindow();
    }

    @Override
    public void onClick(View v) {
        if (this.mTaskView == null || !v.isEnabled()) {
            return;
        }
        Task task = this.mTaskView.getTask();
        boolean hideRecents;
        String source;
        if (v == this.mLockItem) {
            RecentsAndFSGestureUtils.lockOrUnlockApp(task, !task.isLocked, null);
            hideRecents = false;
            source = "lock";
        } else if (v == this.mMultiWindowItem) {
            // The card's app takes one half and recents waits in the other for the second app;
            // without the split-screen service the card waits in recents.
            if (SoscSplitScreenController.getInstance().isSupportSosc()) {
                SoscSplitScreenController.getInstance().startTask(task.key.id, 1 - RecentsSoscController.getInstance().getLaunchHalfSplitTaskPosition(), null);
            } else {
                ((RecentsView) getParent()).startSplitSelect(task);
            }
            hideRecents = false;
            source = "multiWindow";
        } else if (v == this.mSmallWindowItem) {
            SmallWindowStateHelper.getInstance().launchFreeformFromUnpin(getContext(), task.key.id, task.key.getPackageName(), task.key.userId);
            hideRecents = true;
            source = "smallWindow";
        } else if (v == this.mPinItem) {
            this.mTaskView.launchTask(true, false, true, false, true, true, 2, 0);
            hideRecents = true;
            source = "pin";
        } else {
            getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", task.key.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            hideRecents = true;
            source = "appInfo";
        }
        post(new RecentMenuViewClickRunnable(this, hideRecents, source));
    }

    /** After an item's work: the menu closes, and recents too where the item left it (source names the item). */
    void _lambda$onClick$1$RecentMenuView(boolean hideRecents, String source) {
        dismiss();
        if (hideRecents) {
            AnalyticalDataCollectorForRecents.sendHideRecentsEvent(source);
            AsyncTaskExecutorHelper.getEventBus().post(new HideRecentsEvent(false, false, false, true, false));
        }
    }
}
