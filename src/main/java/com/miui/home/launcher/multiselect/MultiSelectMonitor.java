/*
 * Tracks which shortcut icons are checked in the launcher's multi-select editing, keeping each one
 * with the drag source, workspace or open folder, it came from. It also keeps the top menu's
 * finish and group containers shown or gone to match. One lazily created instance listens to drag
 * events and, through the edit-state handler it exposes, registers six more event bus handlers
 * only while the editing state is 8 or 10. Every handler and drag callback ends in a container
 * refresh that reads the flags these events set plus live launcher state. setTopMenu must be
 * called before any refresh runs, since the menu is used without a null check.
 */
package com.miui.home.launcher.multiselect;

import android.content.ComponentName;
import android.util.Log;
import android.view.View;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.DragSource;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.messages.CellLayoutMessage;
import com.miui.home.launcher.common.messages.CurrentScreenIdMessage;
import com.miui.home.launcher.common.messages.DefaultScreenPreviewVisibilityMessage;
import com.miui.home.launcher.common.messages.EditStateChangedMessage;
import com.miui.home.launcher.common.messages.EditStateChangedMessageHandler;
import com.miui.home.launcher.common.messages.FolderStateChangedMessage;
import com.miui.home.launcher.common.messages.LauncherBottomMenuMessage;
import com.miui.home.launcher.common.messages.ShortcutIconCheckChangedMessage;
import com.miui.home.launcher.common.messages.WidgetsPreviewMessage;
import com.miui.home.launcher.interfaces.EventBusHandlerHolder;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiSelectMonitor implements DragController.DragListener, EventBusHandlerHolder {
    /**
     * Keyed by checked shortcut, valued by the drag source it was checked from; the LinkedHashMap
     * keeps check order, which getCheckedDragSources and getCheckedShortcutInfos return and
     * moveDragViewToFirst rearranges.
     */
    private HashMap<ShortcutInfo, DragSource> mCheckedShortcutIcons = new LinkedHashMap<>();
    private MultiSelectModeMenu mMultiSelectModeMenu;

    /**
     * Set between onDragStart and onDragEnd; while true both top-menu containers are kept gone,
     * and unchecking does not ask the launcher to leave multi-select mode.
     */
    private boolean mIsDragging;

    /**
     * Last mode from an edit-state message; only 8 and 10 let the containers show.
     */
    private int mEditModeState;
    /**
     * Set from the edit-state message; the containers are hidden only when this is set and the
     * launcher also reports its menu showing.
     */
    private boolean mIsMenuVisible;
    private boolean mIsWidgetsPreviewLayoutVisible;
    private boolean mIsDefaultScreenPreviewVisible;

    private FolderStateChangedHandler mFolderStateChangedHandler = new FolderStateChangedHandler();
    private CellLayoutMessageHandler mCellLayoutMessageHandler = new CellLayoutMessageHandler();
    private CurrentScreenIdHandler mCurrentScreenIdHandler = new CurrentScreenIdHandler();
    private LauncherBottomMenuHandler mLauncherBottomMenuHandler = new LauncherBottomMenuHandler();
    private DefaultScreenPreviewVisibilityHandler mDefaultScreenPreviewVisibilityHandler = new DefaultScreenPreviewVisibilityHandler();
    private WidgetsPreviewHandler mWidgetsPreviewHandler = new WidgetsPreviewHandler();
    /**
     * The only handler handed out through getEventBusHandlers, so it is registered by whoever
     * holds this class; it in turn switches the six handlers in forEachHandler on and off.
     */
    private EditStateChangedMessageHandler mEditStateChangedMessageHandler = new EditStateChangedMessageHandler() {
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(EditStateChangedMessage message) {
                // Base handling runs first, before this monitor reacts to the message.
                super.onMessageEvent(message);
                switch (message.getMessage()) {
                    case EditStateChangedMessage.MSG_MENU_VISIBLE:
                        mIsMenuVisible = message.isMenuVisible();
                        updateTopMenuContainerState();
                        return;
                    case EditStateChangedMessage.MSG_EDIT_STATE_CHANGED:
                        mEditModeState = message.getMode();
                        // The other handlers only listen while an editing mode is active
                        if (mEditModeState == 8 || mEditModeState == 10) {
                            registerEventBusHandler();
                        } else {
                            unregisterEventBusHandler();
                        }
                        updateTopMenuContainerState();
                        return;
                    default:
                        return;
                }

            }
    };

    /**
     * volatile so the double-checked creation in getMonitor publishes a fully built instance to
     * other threads.
     */
    private static volatile MultiSelectMonitor sMultiSelectMonitor;

    public static MultiSelectMonitor getMonitor() {
        if (sMultiSelectMonitor == null) {
            synchronized (MultiSelectMonitor.class) {
                if (sMultiSelectMonitor == null) {
                    sMultiSelectMonitor = new MultiSelectMonitor();
                }
            }
            // The drag listener is added only on a call that found no instance; if no launcher
            // exists at that moment, later calls skip this block and do not add it.
            Launcher launcher = Application.getLauncher();
            if (launcher != null) {
                launcher.getDragController().addDragListener(sMultiSelectMonitor);
            }
        }
        return sMultiSelectMonitor;
    }

    /**
     * Only drops the static reference; unlike onDestroy it leaves the checked map and bus
     * registrations as they are.
     */
    public void resetMultiSelectMonitor() {
        sMultiSelectMonitor = null;
    }

    public int getSelectCount() {
        return mCheckedShortcutIcons == null ? 0 : mCheckedShortcutIcons.size();
    }

    public boolean contains(Object tag) {
        return mCheckedShortcutIcons != null && mCheckedShortcutIcons.containsKey(tag);
    }

    public DragSource[] getCheckedDragSources() {
        // The array is sized from the map so toArray fills it in check order; with nothing checked
        // the result is empty.
        DragSource[] cachedItems = new DragSource[mCheckedShortcutIcons.size()];
        mCheckedShortcutIcons.values().toArray(cachedItems);
        return cachedItems;
    }

    public ShortcutInfo[] getCheckedShortcutInfos() {
        ShortcutInfo[] shortcutInfos = new ShortcutInfo[mCheckedShortcutIcons.size()];
        mCheckedShortcutIcons.keySet().toArray(shortcutInfos);
        return shortcutInfos;
    }

    public void clearAllCheckedItems() {
        // Iterates a copy of the keys because uncheckShortcut removes from the map, which would
        // break iteration over the live key set.
        Utilities.stream(new ArrayList<ShortcutInfo>(mCheckedShortcutIcons.keySet())).forEach(new Consumer<ShortcutInfo>() {
            @Override
            public void accept(ShortcutInfo shortcutInfo) {
                uncheckShortcut(shortcutInfo);
            }
        });
        // Drops anything uncheckShortcut skipped, such as a null key.
        mCheckedShortcutIcons.clear();
    }

    /**
     * Clears the item's checked flag as well as its entry, but neither refreshes the menu nor
     * posts a check-changed message.
     */
    public void uncheckShortcut(ShortcutInfo shortcutInfo) {
        if (shortcutInfo == null) {
            return;
        }
        shortcutInfo.setIsChecked(false);
        mCheckedShortcutIcons.remove(shortcutInfo);
    }

    @Override
    public List<Object> getEventBusHandlers() {
        return Arrays.asList(mEditStateChangedMessageHandler);
    }

    /**
     * Covers the six handlers that follow the editing state; the edit-state handler itself is not
     * in this list.
     */
    private void forEachHandler(Consumer<Object> consumer) {
        Utilities.stream(Arrays.asList(
                mFolderStateChangedHandler, mCellLayoutMessageHandler, mCurrentScreenIdHandler,
                mLauncherBottomMenuHandler, mDefaultScreenPreviewVisibilityHandler, mWidgetsPreviewHandler)).forEach(consumer);
    }

    /**
     * Unchecks each checked shortcut whose target component belongs to packageName; items with no
     * target component stay checked. A copy of the keys is filtered so removal during the loop is
     * possible.
     */
    public void unCheckShortcut(String packageName) {
        Utilities.stream(new ArrayList<ShortcutInfo>(mCheckedShortcutIcons.keySet())).filter((Predicate<ShortcutInfo>) shortcutInfo -> {
            ComponentName component = shortcutInfo.getTargetComponent();
            return component != null && component.getPackageName().equals(packageName);
        }).forEach(new Consumer<ShortcutInfo>() {
            @Override
            public void accept(ShortcutInfo shortcutInfo) {
                uncheckShortcut(shortcutInfo);
            }
        });
    }

    public void setTopMenu(MultiSelectModeMenu topMenu) {
        mMultiSelectModeMenu = topMenu;
    }

    /**
     * Returns true when the press was used to clear a non-empty selection, and false so the caller
     * handles it otherwise.
     */
    public boolean onBackPressed() {
        if (!mCheckedShortcutIcons.isEmpty()) {
            clearAllCheckedItems();
            return true;
        }
        return false;
    }

    /**
     * Clears entries without resetting each item's checked flag, stops the six handlers and drops
     * the singleton so getMonitor builds a new one.
     */
    public void onDestroy() {
        mCheckedShortcutIcons.clear();
        unregisterEventBusHandler();
        sMultiSelectMonitor = null;
    }

    public void onShortCutIconChecked(boolean isChecked, ShortcutInfo shortcutInfo) {
        // Null items and container -1L are ignored. Container -100L maps to the workspace, -101L
        // leaves no source and ends in the RuntimeException, and any other value maps to the
        // folder in the folder cling.
        if (shortcutInfo == null || shortcutInfo.container == -1L) {
            return;
        }
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return;
        }
        DragSource dragSource = null;
        if (shortcutInfo.container == -100L) {
            dragSource = launcher.getWorkspace();
        } else if (shortcutInfo.container != -101L) {
            dragSource = launcher.getFolderCling().getFolder();
        }
        if (dragSource != null) {
            if (isChecked) {
                mCheckedShortcutIcons.put(shortcutInfo, dragSource);
            } else {
                mCheckedShortcutIcons.remove(shortcutInfo);
            }
            updateGroupContainerState();
            // Example: the first check while the editing state is 8 moves it to 10, and unchecking
            // the last item while not dragging asks the launcher to leave multi-select if needed.
            // A non-empty selection in any other state also reaches that second branch.
            if (mCheckedShortcutIcons.size() > 0 && launcher.getEditingState() == 8) {
                launcher.setEditingState(10);
            } else if (!mIsDragging) {
                launcher.exitMultiSelectEditModeIfNeed();
            }
            // Posted after every accepted check or uncheck so other listeners can react.
            AsyncTaskExecutorHelper.getEventBus().post(new ShortcutIconCheckChangedMessage());
            return;
        }
        throw new RuntimeException("can only check icon from workspace or folder");
    }

    public void onDragStart(DragSource[] sources, DragObject dragInfo) {
        // Drag state is set before the refresh so both containers are hidden for the length of the
        // drag.
        mIsDragging = true;
        updateTopMenuContainerState();
    }

    public void onDragItem(View dragView) {
        // Dragging a checked icon clears the whole selection; dragging an unchecked one keeps it.
        if (mCheckedShortcutIcons != null && mCheckedShortcutIcons.containsKey(dragView.getTag())) {
            clearAllCheckedItems();
        }
    }

    public void onDragMultiItems() {
        clearAllCheckedItems();
    }

    public void moveDragViewToFirst(View dragView) {
        // Puts the dragged checked item first so the checked arrays start with it. Example: with
        // A, B, C checked and C dragged, the order becomes C, A, B. Fewer than two entries, a
        // non-shortcut tag or an unchecked item return early.
        if (mCheckedShortcutIcons.size() < 2 || dragView == null || !(dragView.getTag() instanceof ShortcutInfo)) {
            return;
        }
        ShortcutInfo dragInfo = (ShortcutInfo) dragView.getTag();
        DragSource source = mCheckedShortcutIcons.get(dragInfo);
        if (source == null) {
            return;
        }

        // Entries are copied out first because the entry set is a view of the map and would be
        // emptied by the clear below.
        List<Map.Entry<ShortcutInfo, DragSource>> entries = new LinkedList<>(mCheckedShortcutIcons.entrySet());
        Map.Entry<ShortcutInfo, DragSource> entry = null;
        for (Map.Entry<ShortcutInfo, DragSource> temp : entries) {
            if (temp.getKey() == dragInfo) {
                entry = temp;
            }
        }
        entries.remove(entry);
        entries.add(0, entry);

        // Re-inserting into the cleared LinkedHashMap is what fixes the new order.
        mCheckedShortcutIcons.clear();
        for (Map.Entry<ShortcutInfo, DragSource> temp : entries) {
            mCheckedShortcutIcons.put(temp.getKey(), temp.getValue());
        }
    }

    public void onDragEnd(DragObject info) {
        mIsDragging = false;
        updateTopMenuContainerState();
    }

    public void onShowOrHideUninstallDialog(boolean isShow) {
        // The uninstall dialog state is read live from the launcher, so only a refresh is needed.
        updateTopMenuContainerState();
    }

    public void onAppsAdded() {
        // Any app addition drops the whole selection.
        clearAllCheckedItems();
    }

    private boolean isGroupContainerEnable(Launcher launcher) {
        // Grouping also needs a selection, no open folder, checked items not all in one folder,
        // and a workspace that reports canScreenMakeRom.
        return !isEmpty() && !launcher.isFolderShowing()
                && !launcher.checkedAllItemsInOneFolder() && launcher.getWorkspace().canScreenMakeRom();
    }

    public boolean isEmpty() {
        return mCheckedShortcutIcons.isEmpty();
    }

    private boolean needShowGroupContainerOrFinishContainer(Launcher launcher) {

        Log.d("Launcher.MultiSelectMonitor", "needShowGroupContainerOrFinishContainer, " +
                "mEditModeState=" + mEditModeState +
                ", mIsWidgetsPreviewLayoutVisible=" + mIsWidgetsPreviewLayoutVisible +
                ", mIsDefaultScreenPreviewVisible=" + mIsDefaultScreenPreviewVisible +
                ", mIsMenuVisible=" + mIsMenuVisible +
                ", isUninstallDialogShowing=" + launcher.isUninstallDialogShowing() +
                ", mIsDragging=" + mIsDragging);
        // True only in editing state 8 or 10 with no widgets or default-screen preview, no
        // launcher menu showing while the menu flag is set, no uninstall dialog or its animation,
        // and no drag in progress.
        return ((mEditModeState == 10 ||
                mEditModeState == 8) &&
                !mIsWidgetsPreviewLayoutVisible && !mIsDefaultScreenPreviewVisible &&
                (!mIsMenuVisible || !launcher.isLauncherMenuShowing()) &&
                !launcher.isUninstallDialogShowing() && !launcher.isUninstallDialogAnimShowing() &&
                !mIsDragging);
    }

    private void unregisterEventBusHandler() {
        forEachHandler(h -> {
            // The isRegistered check makes unregistering repeatable even when the handlers were
            // never registered.
            if (AsyncTaskExecutorHelper.getEventBus().isRegistered(h)) {
                AsyncTaskExecutorHelper.getEventBus().unregister(h);
            }
        });
    }

    private void registerEventBusHandler() {
        forEachHandler(h -> {
            // The isRegistered check makes registering repeatable, since EventBus throws when one
            // subscriber is registered twice.
            if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(h)) {
                AsyncTaskExecutorHelper.getEventBus().register(h);
            }
        });
    }

    private void updateFinishContainerState() {
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return;
        }
        if (needShowGroupContainerOrFinishContainer(launcher)) {
            // The flag passed along is true while the widgets preview is hidden; the same flag
            // goes to every container change.
            mMultiSelectModeMenu.changeFinishContainerToNormalState(!mIsWidgetsPreviewLayoutVisible);
        } else {
            mMultiSelectModeMenu.changeFinishContainerToGoneState(!mIsWidgetsPreviewLayoutVisible);
        }
    }

    private void updateGroupContainerState() {
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return;
        }
        // The group container shows only when the finish-container conditions hold and grouping is
        // enabled; otherwise it is gone.
        if (!needShowGroupContainerOrFinishContainer(launcher) || !isGroupContainerEnable(launcher)) {
            mMultiSelectModeMenu.changeGroupContainerToGoneState(!mIsWidgetsPreviewLayoutVisible);
        } else {
            mMultiSelectModeMenu.changeGroupContainerToNormalState(!mIsWidgetsPreviewLayoutVisible);
        }
    }

    private void updateTopMenuContainerState() {
        // The finish container is refreshed before the group container, and both use the same
        // state.
        updateFinishContainerState();
        updateGroupContainerState();
    }

    private class CellLayoutMessageHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(CellLayoutMessage message) {
            // Only message codes 1 and 2 refresh the group container; other codes are ignored.
            if (message.getMessage() == 1
                    || message.getMessage() == 2) {
                updateGroupContainerState();
            }
        }
    }

    private class FolderStateChangedHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(FolderStateChangedMessage message) {
            // Only codes 4 and 0 refresh it; other folder state changes are ignored.
            if (message.getMessage() == 4
                    || message.getMessage() == 0) {
                updateGroupContainerState();
            }
        }
    }

    private class CurrentScreenIdHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(CurrentScreenIdMessage message) {
            // Every current-screen message refreshes the group container, whatever its content.
            updateGroupContainerState();
        }
    }

    private class LauncherBottomMenuHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(LauncherBottomMenuMessage message) {
            updateTopMenuContainerState();
        }
    }

    private class DefaultScreenPreviewVisibilityHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(DefaultScreenPreviewVisibilityMessage message) {
            // Stored before the refresh so the visibility check sees the new value.
            mIsDefaultScreenPreviewVisible = message.isShow();
            updateTopMenuContainerState();
        }
    }

    private class WidgetsPreviewHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(WidgetsPreviewMessage message) {
            // Stored before the refresh, which both hides the containers while the preview shows
            // and changes the flag passed to the menu.
            mIsWidgetsPreviewLayoutVisible = message.isShow();
            updateTopMenuContainerState();
        }
    }

}
