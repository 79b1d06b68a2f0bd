package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miui.home.launcher.overlay.LauncherOverlay;

/**
 * The home screens: a ScreenView of CellLayouts, each known by the id of its row in the
 * launcher's screens table.
 */
public class Workspace extends ScreenView implements DropTarget, DragSource {
    private long mDefaultScreenId = -1;
    /** The drag moves to the next screen when it comes this close to the side, as a part of the width. */
    private static final float EDGE_RATIO = 0.08f;
    private CellLayout mDragOverCellLayout;
    private boolean mOverlayScrolling;
    private int mScreenTransitionType;
    private int mPreviousScreenTransitionType;
    private boolean mOverlayAnimPaused;

    public Workspace(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** A pull at the edges shows its effect only while the screens stand still. */
    public boolean canShowSearchEffect() {
        return !isScrolling();
    }

    /** Whether the current screen has a free cell. */
    public boolean canScreenMakeRom() {
        CellLayout cellLayout = getCurrentCellLayout();
        return cellLayout != null && cellLayout.findFirstVacantCell() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        updateOverlayScroll(ev.getActionMasked());
        return handled;
    }

    /**
     * Dragging the first screen on past its edge pulls the minus-one overlay in by the share of
     * the width dragged; letting go ends the overlay's scroll.
     */
    private void updateOverlayScroll(int action) {
        LauncherOverlay overlay = getContext() instanceof Launcher ? ((Launcher) getContext()).getLauncherOverlay() : null;
        if (overlay == null || getWidth() == 0) {
            return;
        }
        if (action == MotionEvent.ACTION_MOVE && getScrollX() < 0) {
            if (!mOverlayScrolling) {
                mOverlayScrolling = true;
                overlay.onScrollInteractionBegin();
            }
            overlay.onScrollChange(Math.min(1f, -getScrollX() / (float) getWidth()), isLayoutRtl());
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mOverlayScrolling) {
            mOverlayScrolling = false;
            overlay.onScrollInteractionEnd();
        }
    }

    private com.miui.home.launcher.fold.ScrollToNextScreenAnimListener mScrollToNextScreenAnimListener;

    private Launcher getLauncher() {
        return (Launcher) getContext();
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return getScreenCount() > 0;
    }

    @Override
    public void onDragEnter(DragObject d) {
    }

    /** Near a side the drag goes to the next screen; over a screen, the screen follows the drag. */
    @Override
    public void onDragOver(DragObject d) {
        Rect rect = getLauncher().getDragLayer().getDescendantRect(this);
        int x = d.x - rect.left;
        if (!isScrolling()) {
            if (x < getWidth() * EDGE_RATIO && getCurrentScreenIndex() > 0) {
                snapToScreen(getCurrentScreenIndex() - 1);
            } else if (x > getWidth() * (1 - EDGE_RATIO) && getCurrentScreenIndex() < getScreenCount() - 1) {
                snapToScreen(getCurrentScreenIndex() + 1);
            }
        }
        CellLayout cellLayout = getCurrentCellLayout();
        if (cellLayout != mDragOverCellLayout) {
            if (mDragOverCellLayout != null) {
                mDragOverCellLayout.onDragExit(d);
            }
            cellLayout.onDragEnter(d);
            mDragOverCellLayout = cellLayout;
        }
        Rect cellRect = getLauncher().getDragLayer().getDescendantRect(cellLayout);
        cellLayout.onDragOver(d, d.x - cellRect.left, d.y - cellRect.top);
    }

    @Override
    public void onDragExit(DragObject d) {
        if (mDragOverCellLayout != null) {
            mDragOverCellLayout.onDragExit(d);
            mDragOverCellLayout = null;
        }
    }

    @Override
    public void onDropStart(DragObject d) {
    }

    /** The screen under the drag takes the items; a drop on the last screen adds an empty one after it. */
    @Override
    public boolean onDrop(DragObject d) {
        CellLayout cellLayout = mDragOverCellLayout != null ? mDragOverCellLayout : getCurrentCellLayout();
        mDragOverCellLayout = null;
        if (d.getDragInfo() instanceof LauncherAppWidgetProviderInfo) {
            return dropWidgetFromList(d, cellLayout);
        }
        boolean accepted = cellLayout.onDrop(d, getLauncher());
        if (accepted) {
            insertNewScreenIfNeed(d);
        }
        return accepted;
    }

    /**
     * A widget picked from a list (the assistant's, the picker's) is placed as a new widget of its
     * provider where it is let go; the list's item records the widget id bound for it and its place.
     */
    private boolean dropWidgetFromList(DragObject d, CellLayout cellLayout) {
        LauncherAppWidgetProviderInfo provider = (LauncherAppWidgetProviderInfo) d.getDragInfo();
        LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(-1, provider);
        widget.spanX = provider.spanX;
        widget.spanY = provider.spanY;
        DragObject placed = new DragObject(java.util.Collections.singletonList(widget));
        placed.x = d.x;
        placed.y = d.y;
        placed.setDragView(d.getDragView());
        boolean accepted = cellLayout.onDrop(placed, getLauncher());
        if (accepted) {
            provider.setAppWidgetId(widget.appWidgetId);
            provider.screenId = widget.screenId;
            provider.cellX = widget.cellX;
            provider.cellY = widget.cellY;
            insertNewScreenIfNeed(placed);
        }
        return accepted;
    }

    /** After a drag, the screen the first item came from drops its drop hint. */
    public void onDragCompleted(DropTarget target, DragObject d, boolean success) {
        View source = d.getSourceView(0);
        CellLayout cellLayout = source != null && source.getParent() instanceof CellLayout ? (CellLayout) source.getParent() : getCurrentCellLayout();
        if (cellLayout != null) {
            post(new WorkspaceCellLayoutRunnable(cellLayout));
        }
    }

    public static void _lambda$onDragCompleted$5(CellLayout cellLayout) {
        cellLayout.clearCellBackground();
    }

    private void insertNewScreenIfNeed(DragObject d) {
        post(new WorkspaceInsertNewScreenRunnable(this, d));
    }

    /** Keeps an empty screen at the end: adds one when the items were dropped on the last screen. */
    public void _lambda$insertNewScreenIfNeed$6$Workspace(DragObject d) {
        if (getScreenIndexById(d.getDragInfo().screenId) == getScreenCount() - 1) {
            getLauncher().insertNewScreen();
        }
    }

    /** Adds an empty screen with the given id at the end and returns its grid. */
    public CellLayout insertNewScreen(long screenId, int countX, int countY) {
        return insertNewScreen(new CellLayout(getContext(), null, 0), screenId, countX, countY);
    }

    /** Adds the screen view (a quick-call screen, say) as a new screen. */
    public CellLayout insertNewScreen(CellLayout cellLayout, long screenId, int countX, int countY) {
        cellLayout.setScreenId(screenId);
        cellLayout.setGridSize(countX, countY);
        CellScreen cellScreen = new CellScreen(getContext(), null);
        cellScreen.addView(cellLayout);
        addView(cellScreen);
        return cellLayout;
    }

    /**
     * The assistant's point stands before the screens' points while the assistant is on and the
     * screens are not being edited; the page indicator shows it.
     */
    public void updateAssistantPoints(boolean inEditing) {
        if (mScreenIndicator != null) {
            if (!inEditing && Launcher.getLauncher(this).isAssistantOpen()) {
                mScreenIndicator.addAssistantPoint();
            } else {
                mScreenIndicator.removeAssistantPoint();
            }
        }
    }

    public CellLayout getCellLayout(int index) {
        return ((CellScreen) getScreen(index)).getCellLayout();
    }

    /** The frame of the screen at the index; null when there is no such screen. */
    public CellScreen getCellScreen(int index) {
        return index < 0 || index >= getScreenCount() ? null : (CellScreen) getScreen(index);
    }

    public int getScreenIndexById(long screenId) {
        for (int i = 0; i < getScreenCount(); i++) {
            if (getCellLayout(i).getScreenId() == screenId) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentScreenById(long screenId) {
        int index = getScreenIndexById(screenId);
        if (index >= 0) {
            setCurrentScreen(index);
        }
    }

    public void setDefaultScreenId(long screenId) {
        mDefaultScreenId = screenId;
    }

    private com.miui.home.launcher.pageindicators.MultiSeekBarIndicator mScreenIndicator;

    /** The page indicator under the screens: a point a screen, the shown screen's selected. */
    public void setScreenIndicator(com.miui.home.launcher.pageindicators.MultiSeekBarIndicator indicator) {
        mScreenIndicator = indicator;
        for (int i = 0; i < getScreenCount(); i++) {
            addScreenIndicatorPoint(i);
        }
        updateScreenIndicator();
    }

    private void addScreenIndicatorPoint(int index) {
        android.widget.ImageView point = new android.widget.ImageView(getContext());
        point.setImageResource(R.drawable.screen_indicator_point);
        point.setPadding(8, 0, 8, 0);
        mScreenIndicator.addScreenIndicatorPoint(point, index, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void updateScreenIndicator() {
        for (int i = 0; i < getScreenCount(); i++) {
            View point = mScreenIndicator.getScreenIndicatorPoint(i);
            if (point != null) {
                point.setSelected(i == getCurrentScreenIndex());
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mScreenIndicator != null) {
            addScreenIndicatorPoint(indexOfChild(child));
            updateScreenIndicator();
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mScreenIndicator != null) {
            mScreenIndicator.removeScreenIndicatorPoint(getScreenCount());
            updateScreenIndicator();
        }
    }

    /** The current-screen mediator follows the screen that shows. */
    @Override
    protected void onCurrentScreenChanged() {
        if (mScreenIndicator != null) {
            updateScreenIndicator();
        }
        Launcher launcher = Launcher.getLauncher(this);
        if (launcher != null && launcher.getCurrentIndexMediator() != null) {
            launcher.getCurrentIndexMediator().updateIndex(getCurrentScreenIndex(), true);
        }
        if (launcher != null) {
            launcher.showOrHideClock();
        }
    }

    /** Whether a clock widget stands on the screen (the status bar then needs no clock of its own). */
    public boolean isScreenHasClockWidget(long screenId) {
        Launcher launcher = Launcher.getLauncher(this);
        return launcher != null && new java.util.ArrayList<ItemInfo>(launcher.getMaMlItems()).stream().anyMatch(new WorkspaceClockWidgetPredicate(this, screenId));
    }

    public boolean _lambda$isScreenHasClockWidget$1$Workspace(long screenId, ItemInfo info) {
        return info.screenId == screenId && info instanceof com.miui.home.launcher.maml.MaMlWidgetInfo
                && com.miui.home.launcher.maml.MaMlWidgetUtilities.isClock((com.miui.home.launcher.maml.MaMlWidgetInfo) info);
    }

    /** Whether the launcher is in the editing of the screens (not in another editing state). */
    public boolean isInNormalEditingMode() {
        Launcher launcher = Launcher.getLauncher(this);
        return launcher != null && launcher.isInNormalEditing();
    }

    /** Whether the screen is the default (home) one; the first screen while none is set. */
    public boolean isDefaultScreen(long screenId) {
        return screenId == (mDefaultScreenId != -1 ? mDefaultScreenId : getScreenIdByIndex(0));
    }

    public long getScreenIdByIndex(int index) {
        return index < 0 || index >= getScreenCount() ? -1 : getCellLayout(index).getScreenId();
    }

    public CellLayout getCellLayoutById(long screenId) {
        int index = getScreenIndexById(screenId);
        return index < 0 ? null : getCellLayout(index);
    }

    /** Takes the widget's view off the screen it is on. */
    public void removeWidget(LauncherAppWidgetInfo info) {
        for (int i = 0; i < getScreenCount(); i++) {
            CellLayout cellLayout = getCellLayout(i);
            for (int j = cellLayout.getChildCount() - 1; j >= 0; j--) {
                if (cellLayout.getChildAt(j).getTag() == info) {
                    cellLayout.removeViewAt(j);
                }
            }
        }
    }

    /** Whether the screen shown now is the last one. */
    public boolean isInLastScreenIndex() {
        return getCurrentScreenIndex() == getScreenCount() - 1;
    }

    /** Told when a scroll to another screen settles (the fold's quit-edit interceptor). */
    public void setScrollToNextScreenAnimListener(com.miui.home.launcher.fold.ScrollToNextScreenAnimListener listener) {
        mScrollToNextScreenAnimListener = listener;
    }

    @Override
    protected void onScrollAnimEnd() {
        if (mScrollToNextScreenAnimListener != null) {
            mScrollToNextScreenAnimListener.onScrollAnimEnd();
        }
    }

    /** The frame of the last screen holding anything; null when none has a frame (CellScreen). */
    public CellScreen getLastNotEmptyScreen() {
        for (int i = getScreenCount() - 1; i >= 0; i--) {
            if (getCellLayout(i).getChildCount() > 0) {
                return getCellLayout(i).getParent() instanceof CellScreen ? (CellScreen) getCellLayout(i).getParent() : null;
            }
        }
        return null;
    }

    /** Whether the screens are animating into or out of editing; the editing modes are not in the build yet, so never. */
    public boolean inEditingModeAnimating() {
        return false;
    }

    /** The frame of the screen shown now; null while the screens have no frames (CellScreen). */
    public CellScreen getCurrentCellScreen() {
        CellLayout cellLayout = getCurrentCellLayout();
        return cellLayout != null && cellLayout.getParent() instanceof CellScreen ? (CellScreen) cellLayout.getParent() : null;
    }

    /** The frame of the screen shown now when a spanX x spanY item has room on it, else null. */
    public CellScreen getCurrentValidDropScreen(int spanX, int spanY) {
        CellScreen screen = getCurrentCellScreen();
        return screen != null && isScreenHasValidArea(getCurrentScreenIndex(), spanX, spanY) ? screen : null;
    }

    /** Whether the screen at the index has a free spanX x spanY area. */
    public boolean isScreenHasValidArea(int index, int spanX, int spanY) {
        if (index < 0 || index >= getScreenCount()) {
            return false;
        }
        Object[][] occupied = getCellLayout(index).getOccupiedCell();
        for (int x = 0; x + spanX <= occupied.length; x++) {
            for (int y = 0; occupied.length > 0 && y + spanY <= occupied[0].length; y++) {
                if (isAreaFree(occupied, x, y, spanX, spanY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isAreaFree(Object[][] occupied, int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y] != null) {
                    return false;
                }
            }
        }
        return true;
    }

    public void updateCurrentIndex(int index) {
        setCurrentScreen(index);
    }

    /** After screens were added: lays the screens out again, so the scroll reaches the new ones. */
    public void refreshScrollBound() {
        requestLayout();
    }

    /** How the screens move from one to the next; the kind in use before the last change is kept. */
    public void setScreenTransitionType(int type) {
        mPreviousScreenTransitionType = mScreenTransitionType;
        mScreenTransitionType = type;
    }

    public int getPreviousScreenTransitionType() {
        return mPreviousScreenTransitionType;
    }

    /** While a drag goes over the minus-one overlay the screens' own animation waits. */
    public void onOverlayAnimPause() {
        mOverlayAnimPaused = true;
        animate().cancel();
    }

    public void onOverlayAnimResume() {
        mOverlayAnimPaused = false;
    }

    public CellLayout getCurrentCellLayout() {
        return getScreenCount() == 0 ? null : getCellLayout(getCurrentScreenIndex());
    }

    /** The indexes of the screens shown now (one screen at a time here). */
    public java.util.List<Integer> getCurrentAllScreenIndex() {
        java.util.List<Integer> indexes = new java.util.ArrayList<>();
        if (getScreenCount() > 0) {
            indexes.add(getCurrentScreenIndex());
        }
        return indexes;
    }

    public long getCurrentScreenId() {
        return getScreenIdByIndex(getCurrentScreenIndex());
    }
}
