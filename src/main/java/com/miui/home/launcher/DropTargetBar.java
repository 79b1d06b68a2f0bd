/*
 * Wires itself in setup to the drag controller (as a drag listener and as the owner of its drop
 * targets), to the launcher's conflicts manager and to the event bus, so setup must run before any
 * drag or dialog call, and onDestroy undoes the bus registration. Each drag start picks the remove
 * target's mode from the dragged items and takes the conflicts lock; each drag end gives the lock
 * back and decides again whether the target stays. One animator at a time sets the uninstall
 * panel's height, the newest replacing any still running.
 */
package com.miui.home.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.home.launcher.common.ConflictsManager;
import com.miui.home.launcher.multiselect.MultiSelectMonitor;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar of drop targets at the top of the screen. While an item is dragged it takes the top
 * of the screen (the launcher's conflicts lock) and shows the remove target, set to uninstall for
 * apps and to delete for everything else; in multi-select it shows the target for the checked
 * icons. Items to uninstall are asked about in the uninstall panel, stretched down from the
 * top while the screen moves down.
 */
public class DropTargetBar extends FrameLayout implements DragController.DragListener {
    /**
     * Every target here is registered with the drag controller in setup, so a target must be added
     * before setup runs; only the uninstall target is added.
     */
    private final ArrayList<ButtonDropTarget> mDropTargets = new ArrayList<>();
    private UninstallDropTarget mUninstallDropTarget;
    private boolean mIsDragging;
    /**
     * The same listener instance is passed to addCandidate, obtainLock and releaseLock, so the
     * manager can match each lock to this bar.
     */
    private final ConflictsManager.ConflictsListener mConflictsListener = new DropTargetBar$3(this);
    private final ShortcutIconCheckChangedHandler mCheckChangedHandler = new ShortcutIconCheckChangedHandler(this);
    private Launcher mLauncher;
    private UninstallDialogWrapper mUninstallDialogWrapper;
    private ValueAnimator mUninstallDialogAnimator;

    public DropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mUninstallDropTarget = findViewById(R.id.uninstall_target);
        mUninstallDropTarget.setMode(UninstallDropTarget.DELETE);
        mDropTargets.add(mUninstallDropTarget);
    }

    public void setup(Launcher launcher, DragController dragController) {
        mLauncher = launcher;
        dragController.addDragListener(this);
        for (ButtonDropTarget target : mDropTargets) {
            dragController.addDropTarget(target);
        }
        launcher.getConflictsManager().addCandidate(mConflictsListener);
        AsyncTaskExecutorHelper.getEventBus().register(mCheckChangedHandler);
        mUninstallDialogWrapper = new UninstallDialogWrapper(launcher);
    }

    public void showUninstallDialog(List<ShortcutInfo> items) {
        mUninstallDialogWrapper.show(this, items);
        // The wrapper is created in setup, so this needs setup first; the panel grows from its
        // current height to the panel dimension.
        stretchUninstallDialog(getResources().getDimensionPixelSize(R.dimen.uninstall_panel_height), false);
    }

    public void hideUninstallDialog() {
        // Shrinks to zero height and only then hides the wrapper, so the panel stays visible
        // through the animation.
        stretchUninstallDialog(0, true);
    }

    private void stretchUninstallDialog(int to, boolean hideAtEnd) {
        // Listeners come off before cancel because cancel ends the animator: the pending hide of
        // an earlier hideUninstallDialog would otherwise hide a panel that show has just opened
        // again.
        if (mUninstallDialogAnimator != null) {
            mUninstallDialogAnimator.removeAllListeners();
            mUninstallDialogAnimator.cancel();
        }
        // Starts from the live height, so turning back midway is smooth: a hide called at 120 px
        // animates from 120 to 0, not from the full panel height.
        mUninstallDialogAnimator = ValueAnimator.ofInt(mUninstallDialogWrapper.getUninstallDialog().getLayoutParams().height, to);
        mUninstallDialogAnimator.addUpdateListener(new DropTargetBar$1(this));
        if (hideAtEnd) {
            mUninstallDialogAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mUninstallDialogWrapper.hide();
                }
            });
        }
        mUninstallDialogAnimator.start();
    }

    public boolean isUninstallDialogShowing() {
        return mUninstallDialogWrapper != null && mUninstallDialogWrapper.isShowing();
    }

    public boolean isUninstallDialogAnimShowing() {
        return mUninstallDialogAnimator != null && mUninstallDialogAnimator.isRunning();
    }

    public void onDestroy() {
        AsyncTaskExecutorHelper.getEventBus().unregister(mCheckChangedHandler);
    }

    /**
     * Any item that is not an app makes the whole set delete-only: two apps give UNINSTALL, an app
     * plus an item of another type gives DELETE, and an empty set gives UNINSTALL.
     */
    private static UninstallDropTargetMode getMode(Iterable<? extends ItemInfo> items) {
        for (ItemInfo info : items) {
            if (info.itemType != LauncherSettings.Favorites.ITEM_TYPE_APPLICATION) {
                return UninstallDropTarget.DELETE;
            }
        }
        return UninstallDropTarget.UNINSTALL;
    }

    @Override
    public void onDragStart(DragSource[] sources, DragObject d) {
        mIsDragging = true;
        // The mode holds for the whole drag, set from the items present at its start.
        mUninstallDropTarget.setMode(getMode(UninstallDropTargetMode.getDragInfos(d)));
        mUninstallDropTarget.setIsContainUninstallOrDeleteItem(true);
        mLauncher.getConflictsManager().obtainLock(mConflictsListener);
    }

    @Override
    public void onDragEnd(DragObject d) {
        mIsDragging = false;
        // The lock taken in onDragStart is released before the refresh, which may show the target
        // again for multi-select.
        mLauncher.getConflictsManager().releaseLock(mConflictsListener);
        refreshUninstallTarget();
    }

    /** In multi-select the target shows for the checked icons; otherwise it hides. */
    private void refreshUninstallTarget() {
        MultiSelectMonitor monitor = MultiSelectMonitor.getMonitor();
        // Hides the target unless the launcher is set, is in editing state 10 and the multi-select
        // monitor holds checked icons.
        if (mLauncher == null || mLauncher.getEditingState() != 10 || monitor.isEmpty()) {
            mUninstallDropTarget.setIsContainUninstallOrDeleteItem(false);
            mUninstallDropTarget.hideIfNeed();
            return;
        }
        ArrayList<ShortcutInfo> checked = new ArrayList<>();
        java.util.Collections.addAll(checked, monitor.getCheckedShortcutInfos());
        mUninstallDropTarget.setMode(getMode(checked));
        mUninstallDropTarget.setIsContainUninstallOrDeleteItem(true);
        mUninstallDropTarget.setActive(true);
        mUninstallDropTarget.showIfNeed();
    }

    static Launcher _access$400(DropTargetBar bar) {
        return bar.mLauncher;
    }

    static UninstallDialogWrapper _access$500(DropTargetBar bar) {
        return bar.mUninstallDialogWrapper;
    }

    static boolean _access$600(DropTargetBar bar) {
        return bar.mIsDragging;
    }

    static void _access$700(DropTargetBar bar) {
        bar.refreshUninstallTarget();
    }

    static UninstallDropTarget _access$1300(DropTargetBar bar) {
        return bar.mUninstallDropTarget;
    }

    /** With the top of the screen, the remove target shows. */
    static void _access$1400(DropTargetBar bar) {
        bar.mUninstallDropTarget.setActive(true);
        bar.mUninstallDropTarget.showIfNeed();
    }

    static ArrayList<ButtonDropTarget> _access$1500(DropTargetBar bar) {
        return bar.mDropTargets;
    }
}
