/*
 * A top-menu drop target that removes launcher items, either when items are dragged onto it or
 * when it is tapped while shortcuts are multi-selected. The work is delegated to an
 * UninstallDropTargetMode, normally the shared DELETE or UNINSTALL instance, which supplies the
 * icon, label, click and drop handling. Drag callbacks add spoken announcements, haptics and
 * drag-view selection on top of ButtonDropTarget's handling, and showIfNeed hides the target when
 * no selected item can be uninstalled or deleted.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miui.home.launcher.common.HapticFeedbackCompat;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.multiselect.MultiSelectMonitor;
import com.miui.home.launcher.multiselect.TopMenuColor;
import com.miui.home.launcher.multiselect.TopMenuState;

import java.util.Arrays;

public class UninstallDropTarget extends ButtonDropTarget implements DropTarget.OnDropAnnounce {
    public static final UninstallDropTargetMode DELETE = new UninstallDropTargetMode.Delete();
    /**
     * The pressed and drag-over states below share this one color set, so both look alike and
     * differ only by name.
     */
    private static final TopMenuColor PRESSED_COLOR = new TopMenuColor(2131101149, 2131101149, 2131101148, 2131101147);
    private static final TopMenuState DRAG_OVER_STATE = new TopMenuState(PRESSED_COLOR, "drag_over");
    private static final TopMenuState PRESSED_STATE = new TopMenuState(PRESSED_COLOR, "pressed");
    public static final UninstallDropTargetMode UNINSTALL = new UninstallDropTargetMode.Uninstall();
    /**
     * Starts true, so an active target is shown until setIsContainUninstallOrDeleteItem(false) is
     * called.
     */
    private boolean mIsContainUninstallOrDeleteItem = true;
    /**
     * Null until setMode is first called; click, drop and changeIconAndLabel all dereference it,
     * so a mode must be set before any of them runs.
     */
    private UninstallDropTargetMode mUninstallDropTargetMode;

    private void changeIconAndLabel() {
        setImageResource(this.mUninstallDropTargetMode.getIconResId(), this.mUninstallDropTargetMode.getIconResIdLightWallpaper());
        setContentDescription(getContext().getResources().getString(this.mUninstallDropTargetMode.getLabelResId()));
    }

    protected TopMenuState getPressedState() {
        return PRESSED_STATE;
    }

    protected TopMenuState getDragOverState() {
        return DRAG_OVER_STATE;
    }

    public String getDropAnnounceForAccessibility(DragObject d) {
        return getResources().getString(R.string.app_uninstall_target_description);
    }

    public UninstallDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isUninstallMode() {
        return this.mUninstallDropTargetMode == UNINSTALL;
    }

    public void setMode(UninstallDropTargetMode uninstallDropTargetMode) {
        // Modes are compared by identity, so passing the same shared instance again skips
        // reloading the icon and label.
        if (this.mUninstallDropTargetMode != uninstallDropTargetMode) {
            this.mUninstallDropTargetMode = uninstallDropTargetMode;
            changeIconAndLabel();
        }
    }

    public void showIfNeed() {
        // An inactive target is left as it is; only an active one is switched between the normal
        // and gone states.
        if (isActive()) {
            if (this.mIsContainUninstallOrDeleteItem) {
                changeToNormalState(true);
            } else {
                changeToGoneState(true);
            }
        }
    }

    public void setIsContainUninstallOrDeleteItem(boolean isContain) {
        this.mIsContainUninstallOrDeleteItem = isContain;
    }

    public boolean isContainUninstallOrDeleteItem() {
        return this.mIsContainUninstallOrDeleteItem;
    }

    public void handleTopMenuClick(View view) {
        // Clicks are ignored unless the target is in its normal state; the currently checked
        // multi-select shortcuts are passed to the mode as a list.
        if (isNormalState()) {
            this.mUninstallDropTargetMode.onClick(this.mLauncher, Arrays.asList(MultiSelectMonitor.getMonitor().getCheckedShortcutInfos()));
            AnalyticalDataCollector.trackEditModeTopMenuClickEvent("uninstall");
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this::handleTopMenuClick);
    }

    public void onDragEnter(DragObject d) {
        super.onDragEnter(d);
        Utilities.announceForAccessibility(R.string.drag_folder_preview_uninstall_target_description);
        HapticFeedbackCompat.getInstance().performReadyDrop(this);
        // Selected on enter and cleared in onDragExit, so the drag view's selected look follows
        // whether it hovers over this target.
        d.getDragView().setSelected(true);
    }

    public void onDropStart(DragObject d) {
        super.onDropStart(d);
        d.removeDragViewsAtLast = true;
    }

    public void onDragExit(DragObject d) {
        super.onDragExit(d);
        d.getDragView().setSelected(false);
    }

    public boolean onDrop(DragObject d) {
        super.onDrop(d);
        AnalyticalDataCollector.trackDragApkToCenterDeleteDropTargetEvent(d.getDraggingSize());
        // The mode alone decides the drop's result; the value returned by ButtonDropTarget's
        // onDrop is discarded.
        return this.mUninstallDropTargetMode.onDrop(this.mLauncher, this, d);
    }
}
