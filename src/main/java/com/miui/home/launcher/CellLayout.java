package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.miui.launcher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One home screen: a grid of countX by countY cells. Each child sits at the cell and span its
 * LayoutParams give, and the grid knows which cells are taken.
 *
 * While an item is dragged over the grid, the cell under it and where in that cell it stays (its
 * stay type) are kept in mLastDragPos; when the drag has stayed there for a moment, StayConfirm
 * makes room: the items in the way are pushed aside in a preview grid, shown at their new cells,
 * and written back to the items and the database when the item is dropped.
 */
public class CellLayout extends ViewGroup {
    /** Over a free cell. */
    static final int STAY_TYPE_EMPTY = 0;
    /** Over the left third of an item: insert before it. */
    static final int STAY_TYPE_BEFORE = 1;
    /** Over the middle of an item: drop onto it, or push it aside. */
    static final int STAY_TYPE_ON_ITEM = 2;
    /** Over the right third of an item: insert after it. */
    static final int STAY_TYPE_AFTER = 3;
    private static final int STAY_CONFIRM_DELAY = 150;

    private int mCountX = 4;
    private int mCountY = 6;
    private int mCellPaddingTop;
    private final ScreenInfo mScreenInfo = new ScreenInfo();
    /** Which view covers each cell, [x][y]. */
    private View[][] mOccupiedCell = new View[mCountX][mCountY];
    /** The same while a drag goes on, with the items pushed aside and the dragged items left out. */
    private View[][] mTempOccupiedCell = new View[mCountX][mCountY];
    private boolean mInDrag;
    DragPos mLastDragPos;
    private final StayConfirm mStayConfirm = new StayConfirm(this);
    private DropTarget mCurrentDropTarget;
    /** The cell where the dragged item lands, as the last stay decided; null for none yet. */
    private int[] mTargetCell;
    /** Cells of the drop hint drawn under the dragged item, in cells; null for none. */
    private Rect mCellBackground;
    private final Paint mCellBackgroundPaint = new Paint();
    private final EditStateHandler mEditStateHandler;
    protected final Launcher mLauncher;
    protected final int[] mTmpXY = new int[2];
    /** Space between two rows of cells, taken off the bottom of each child, in pixels. */
    private int mHeightGap;

    public CellLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mLauncher = Launcher.getLauncher(context);
        setWillNotDraw(false);
        mCellBackgroundPaint.setColor(Color.argb(0x40, 0xff, 0xff, 0xff));
        mEditStateHandler = new EditStateHandler(this);
    }

    /** Where the last drag over this screen stayed: the cell and the part of it. */
    static class DragPos {
        int[] cellXY = new int[2];
        int stayType;

        DragPos(int cellX, int cellY, int stayType) {
            this.cellXY[0] = cellX;
            this.cellXY[1] = cellY;
            this.stayType = stayType;
        }
    }

    /** What this screen is: its id in the screens table. */
    public static class ScreenInfo {
        public long screenId = -1;
    }

    /** An area of cells of this layout. */
    class ItemArea extends com.miui.home.launcher.ItemArea {
        ItemArea(int cellX, int cellY, int spanX, int spanY) {
            super(CellLayout.this, cellX, cellY, spanX, spanY);
        }
    }

    public void setGridSize(int countX, int countY) {
        mCountX = countX;
        mCountY = countY;
        mOccupiedCell = new View[countX][countY];
        mTempOccupiedCell = new View[countX][countY];
        for (int i = 0; i < getChildCount(); i++) {
            markCells(mOccupiedCell, getChildAt(i), (LayoutParams) getChildAt(i).getLayoutParams());
        }
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public void setScreenId(long screenId) {
        mScreenInfo.screenId = screenId;
    }

    public long getScreenId() {
        return mScreenInfo.screenId;
    }

    public ScreenInfo getCurrentScreenInfo() {
        return mScreenInfo;
    }

    public void setCellPaddingTop(int paddingTop) {
        mCellPaddingTop = paddingTop;
        requestLayout();
    }

    public void setHeightGap(int heightGap) {
        mHeightGap = heightGap;
        requestLayout();
    }

    /** Sets the cell sizes and gaps from the device configuration; subclasses adjust them after. */
    public void setAllLayoutValues(boolean force) {
        setCellPaddingTop(mCellPaddingTop);
    }

    /** The wallpaper's colours changed: views drawn over it follow. */
    public void onWallpaperColorChanged() {
    }

    /** What is done with each kind of item the screen shows (e.g. resumed when the launcher resumes). */
    interface ItemVisibilityWorker {
        void process(com.miui.home.launcher.maml.MaMlWidgetView view);

        void process(android.graphics.drawable.Drawable drawable, int page);

        void process(ShortcutIcon shortcutIcon, int page);

        void process(FolderIcon folderIcon, int page);

        void process(LauncherWidgetView launcherWidgetView);
    }

    /** Hands each item of the screen (shown as the page) to the worker. */
    public void processItemVisibility(ItemVisibilityWorker worker, int page) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ShortcutIcon) {
                worker.process((ShortcutIcon) child, page);
            } else if (child instanceof FolderIcon) {
                worker.process((FolderIcon) child, page);
            } else if (child instanceof com.miui.home.launcher.maml.MaMlWidgetView) {
                worker.process((com.miui.home.launcher.maml.MaMlWidgetView) child);
            } else if (child instanceof LauncherWidgetView) {
                worker.process((LauncherWidgetView) child);
            }
        }
    }

    /** Whether the screen holds no item. */
    public boolean isEmpty() {
        return getChildCount() == 0;
    }

    /** Whether no cell is free. */
    public boolean isFull() {
        return findFirstVacantCell() == null;
    }

    /** The cell {x, y} of the reading-order index. */
    public void positionIndexToCell(int index, int[] cellXY) {
        cellXY[0] = index % mCountX;
        cellXY[1] = index / mCountX;
    }

    /** Adds a view over the cells (cellX, cellY) to (cellX + spanX - 1, cellY + spanY - 1). */
    public void addViewToCell(View child, int cellX, int cellY, int spanX, int spanY) {
        addView(child, new LayoutParams(cellX, cellY, spanX, spanY));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getTag() instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) child.getTag();
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.cellX = info.cellX;
            lp.cellY = info.cellY;
        }
        markCells(mOccupiedCell, child, (LayoutParams) child.getLayoutParams());
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        clearCells(mOccupiedCell, child);
        clearCells(mTempOccupiedCell, child);
    }

    private void markCells(View[][] grid, View view, LayoutParams lp) {
        if (view != this && !(view.getTag() instanceof ItemInfo)) {
            return;
        }
        for (int x = lp.cellX; x < lp.cellX + lp.spanX && x < mCountX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.spanY && y < mCountY; y++) {
                grid[x][y] = view;
            }
        }
    }

    private void clearCells(View[][] grid, View view) {
        for (int x = 0; x < mCountX; x++) {
            for (int y = 0; y < mCountY; y++) {
                if (grid[x][y] == view) {
                    grid[x][y] = null;
                }
            }
        }
    }

    /** Whether any child covers the cell. */
    public boolean isOccupied(int cellX, int cellY) {
        return mOccupiedCell[cellX][cellY] != null;
    }

    /** The first free cell in reading order as {x, y}, or null when the screen is full. */
    public int[] findFirstVacantCell() {
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                if (!isOccupied(x, y)) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    static View[][] getViewGrid(CellLayout cellLayout) {
        return cellLayout.mOccupiedCell;
    }

    static View[][] getTempViewGrid(CellLayout cellLayout) {
        return cellLayout.mTempOccupiedCell;
    }

    static DropTarget getCurrentDropTarget(CellLayout cellLayout) {
        return cellLayout.mCurrentDropTarget;
    }

    static void setCurrentDropTarget(CellLayout cellLayout, DropTarget dropTarget) {
        cellLayout.mCurrentDropTarget = dropTarget;
    }

    /** Leaves the drop target the drag entered unless the drag still stays on it. */
    static void clearPreviewState(CellLayout cellLayout) {
        DropTarget current = cellLayout.mCurrentDropTarget;
        if (current != null && cellLayout.mLastDragPos != null
                && cellLayout.mOccupiedCell[cellLayout.mLastDragPos.cellXY[0]][cellLayout.mLastDragPos.cellXY[1]] == current
                && cellLayout.mLastDragPos.stayType == STAY_TYPE_ON_ITEM) {
            return;
        }
        if (current != null) {
            current.onDragExit(cellLayout.mStayConfirm.mDragObject);
            cellLayout.mCurrentDropTarget = null;
        }
    }

    /** With auto-fill on, the icons of a screen fill its cells in reading order without gaps. */
    static boolean isAutoAlignEnabled(CellLayout cellLayout) {
        return LauncherUtils.enableAutoFillEmpty();
    }

    static int getInsertIndex(CellLayout cellLayout, int cellX, int cellY) {
        return cellY * cellLayout.mCountX + cellX;
    }

    /** Whether a free cell lies before the index and only single-cell items would move to fill it. */
    static boolean canAlignToTop(CellLayout cellLayout, int lastIndex) {
        boolean hasGap = false;
        for (int index = 0; index <= lastIndex; index++) {
            View view = cellLayout.mTempOccupiedCell[index % cellLayout.mCountX][index / cellLayout.mCountX];
            if (view == null) {
                hasGap = true;
            } else if (!isSingleCell(view)) {
                return false;
            }
        }
        return hasGap;
    }

    private static boolean isSingleCell(View view) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        return lp.spanX == 1 && lp.spanY == 1;
    }

    /** The reading-order index of the last taken cell (of the preview grid during a drag), -1 when it is empty. */
    public int getLastOccupiedIndex() {
        View[][] grid = mInDrag ? mTempOccupiedCell : mOccupiedCell;
        for (int index = mCountX * mCountY - 1; index >= 0; index--) {
            if (grid[index % mCountX][index / mCountX] != null) {
                return index;
            }
        }
        return -1;
    }

    /** Moves the single-cell items of the preview grid up into the free cells, keeping their order. */
    public void alignIconsToTop(boolean animate) {
        List<View> views = new ArrayList<>();
        for (int index = 0; index < mCountX * mCountY; index++) {
            View view = mTempOccupiedCell[index % mCountX][index / mCountX];
            if (view != null && !views.contains(view)) {
                views.add(view);
            }
        }
        clearGrid(mTempOccupiedCell);
        int index = 0;
        for (View view : views) {
            while (mTempOccupiedCell[index % mCountX][index / mCountX] != null) {
                index++;
            }
            mTempOccupiedCell[index % mCountX][index / mCountX] = view;
        }
        mTargetCell = firstVacantCell(mTempOccupiedCell);
        requestLayout();
    }

    /** Whether the free cells (counting the dragged items' own cells on this screen) hold them all. */
    public boolean isSpaceEnough(DragObject d) {
        int vacant = 0;
        for (int x = 0; x < mCountX; x++) {
            for (int y = 0; y < mCountY; y++) {
                View view = mOccupiedCell[x][y];
                if (view == null || d.isDragged(view)) {
                    vacant++;
                }
            }
        }
        int needed = 0;
        for (int i = 0; i < d.getDraggingSize(); i++) {
            needed += d.getDragInfo(i).spanX * d.getDragInfo(i).spanY;
        }
        return vacant >= needed;
    }

    /** Puts the preview grid back to where the items are, leaving out the dragged ones. */
    public void resetDragHints() {
        for (int x = 0; x < mCountX; x++) {
            for (int y = 0; y < mCountY; y++) {
                View view = mOccupiedCell[x][y];
                mTempOccupiedCell[x][y] = view != null && mStayConfirm.mDragObject != null && mStayConfirm.mDragObject.isDragged(view) ? null : view;
            }
        }
        mTargetCell = null;
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.miui.home.library.utils.AsyncTaskExecutorHelper.getEventBus().register(mEditStateHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        com.miui.home.library.utils.AsyncTaskExecutorHelper.getEventBus().unregister(mEditStateHandler);
        super.onDetachedFromWindow();
    }

    /** Tells the views that look different while the screens are edited (IEditable) of the change. */
    public void setEditMode(boolean isEditMode) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof com.miui.home.launcher.interfaces.IEditable) {
                ((com.miui.home.launcher.interfaces.IEditable) getChildAt(i)).setEditMode(isEditMode, true);
            }
        }
    }

    public void clearCellBackground() {
        mCellBackground = null;
        invalidate();
    }

    /** Makes room for an item of this screen: its own cells count as free. */
    public void moveWithinScreen(int cellX, int cellY, int spanX, int spanY) {
        resetDragHints();
        makeRoom(cellX, cellY, spanX, spanY);
    }

    /** Makes room for an item coming from elsewhere, from the items' own cells (not an earlier stay's preview). */
    public void moveAcrossScreens(int cellX, int cellY, int spanX, int spanY) {
        resetDragHints();
        makeRoom(cellX, cellY, spanX, spanY);
    }

    /**
     * Takes the area for the dragged item in the preview grid. The items it covers (whole, as
     * getEffectedArea widens it) move together by the shortest shift that fits (right, left,
     * down or up); when no shift fits, each goes to the free cell nearest to it.
     */
    private void makeRoom(int cellX, int cellY, int spanX, int spanY) {
        cellX = Math.max(0, Math.min(cellX, mCountX - spanX));
        cellY = Math.max(0, Math.min(cellY, mCountY - spanY));
        ItemArea area = new ItemArea(cellX, cellY, spanX, spanY);
        mPushArea = area.getCoveringRect();
        ItemArea effected = getEffectedArea(area);
        boolean pushed = false;
        for (int distance = 1; distance <= Math.max(mCountX, mCountY) && !pushed; distance++) {
            int[][] shifts = {{distance, 0}, {-distance, 0}, {0, distance}, {0, -distance}};
            for (int[] shift : shifts) {
                if (pushItemsInDistance(area, effected, shift[0], shift[1])) {
                    pushed = true;
                    break;
                }
            }
        }
        if (!pushed) {
            ArrayList<View> moved = new ArrayList<>();
            effected.iterateAllViewsInArea(new CellLayoutMoveEffectedAreaConsumer(this, moved));
            reserve(area);
            for (View view : moved) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                int[] cell = findNearestVacantArea(lp.cellX, lp.cellY, lp.spanX, lp.spanY);
                if (cell == null) {
                    resetDragHints();
                    return;
                }
                markCells(mTempOccupiedCell, view, new LayoutParams(cell[0], cell[1], lp.spanX, lp.spanY));
            }
        }
        mTargetCell = new int[]{cellX, cellY};
        mCellBackground = area.getCoveringRect();
        requestLayout();
        invalidate();
    }

    private void reserve(ItemArea area) {
        Rect rect = area.getCoveringRect();
        for (int x = rect.left; x < rect.right; x++) {
            for (int y = rect.top; y < rect.bottom; y++) {
                mTempOccupiedCell[x][y] = null;
            }
        }
    }

    /** The area widened to cover whole every item it touches in the preview grid. */
    ItemArea getEffectedArea(ItemArea area) {
        ItemArea effected = new ItemArea(area.mCellX, area.mCellY, area.mSpanX, area.mSpanY);
        new ItemArea(area.mCellX, area.mCellY, area.mSpanX, area.mSpanY).iterateAllViewsInArea(new CellLayoutEffectedAreaConsumer(this, effected));
        return effected;
    }

    public void _lambda$getEffectedArea$4$CellLayout(ItemArea effected, View view) {
        int[] cell = view == null ? null : findInGrid(mTempOccupiedCell, view);
        if (cell == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        Rect rect = effected.getCoveringRect();
        rect.union(new Rect(cell[0], cell[1], cell[0] + lp.spanX, cell[1] + lp.spanY));
        effected.mCellX = rect.left;
        effected.mCellY = rect.top;
        effected.mSpanX = rect.width();
        effected.mSpanY = rect.height();
    }

    public void _lambda$moveEffectedArea$5$CellLayout(ArrayList<View> moved, View view) {
        if (view != null && !moved.contains(view) && findInGrid(mTempOccupiedCell, view) != null) {
            moved.add(view);
            clearCells(mTempOccupiedCell, view);
        }
    }

    /**
     * Shifts every item of the effected area by (dx, dy) when each lands inside the grid, off the
     * reserved area and on cells free or left by the shifted items; false leaves the grid as it was.
     */
    private boolean pushItemsInDistance(ItemArea area, ItemArea effected, int dx, int dy) {
        if (new ItemArea(area.mCellX, area.mCellY, area.mSpanX, area.mSpanY).iterateAllViewsInAreaInterruptably(new CellLayoutPushItemsPredicate(this, dx, dy))) {
            return false;
        }
        ArrayList<View> moved = new ArrayList<>();
        HashMap<View, int[]> cells = new HashMap<>();
        effected.iterateAllViewsInArea(view -> {
            if (view != null && !cells.containsKey(view)) {
                cells.put(view, findInGrid(mTempOccupiedCell, view));
            }
        });
        new ItemArea(area.mCellX, area.mCellY, area.mSpanX, area.mSpanY).iterateAllViewsInArea(new CellLayoutMoveEffectedAreaConsumer(this, moved));
        for (View view : moved) {
            int[] cell = cells.get(view);
            markCells(mTempOccupiedCell, view, new LayoutParams(cell[0] + dx, cell[1] + dy, ((LayoutParams) view.getLayoutParams()).spanX, ((LayoutParams) view.getLayoutParams()).spanY));
        }
        return true;
    }

    /** True when the view would leave the grid, hit the area or another item when shifted by (dx, dy). */
    public boolean _lambda$pushItemsInDistance$3$CellLayout(int dx, int dy, View view) {
        // The dragged item itself is no longer in the preview grid: it blocks nothing.
        int[] cell = view == null ? null : findInGrid(mTempOccupiedCell, view);
        if (cell == null) {
            return false;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        Rect reserved = mPushArea;
        for (int x = cell[0] + dx; x < cell[0] + dx + lp.spanX; x++) {
            for (int y = cell[1] + dy; y < cell[1] + dy + lp.spanY; y++) {
                if (x < 0 || y < 0 || x >= mCountX || y >= mCountY || (reserved != null && reserved.contains(x, y))) {
                    return true;
                }
                View other = mTempOccupiedCell[x][y];
                if (other != null && other != view && (reserved == null || !isInArea(other, reserved))) {
                    return true;
                }
            }
        }
        return false;
    }

    private Rect mPushArea;

    private boolean isInArea(View view, Rect area) {
        int[] cell = findInGrid(mTempOccupiedCell, view);
        return cell != null && Rect.intersects(area, new Rect(cell[0], cell[1], cell[0] + ((LayoutParams) view.getLayoutParams()).spanX, cell[1] + ((LayoutParams) view.getLayoutParams()).spanY));
    }

    private int[] findInGrid(View[][] grid, View view) {
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                if (grid[x][y] == view) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    /** The free area of the span nearest to the view's cell, its own cells counting as free; null when none fits. */
    public int[] findNearestVacantArea(View view, int spanX, int spanY) {
        resetDragHints();
        clearCells(mTempOccupiedCell, view);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        return findNearestVacantArea(lp.cellX, lp.cellY, spanX, spanY);
    }

    private int[] findNearestVacantArea(int cellX, int cellY, int spanX, int spanY) {
        int[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int x = 0; x + spanX <= mCountX; x++) {
            for (int y = 0; y + spanY <= mCountY; y++) {
                if (isVacant(mTempOccupiedCell, x, y, spanX, spanY)) {
                    double distance = Math.hypot(x - cellX, y - cellY);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = new int[]{x, y};
                    }
                }
            }
        }
        return best;
    }

    private boolean isVacant(View[][] grid, int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (grid[x][y] != null) {
                    return false;
                }
            }
        }
        return true;
    }

    private int[] firstVacantCell(View[][] grid) {
        for (int index = 0; index < mCountX * mCountY; index++) {
            if (grid[index % mCountX][index / mCountX] == null) {
                return new int[]{index % mCountX, index / mCountX};
            }
        }
        return null;
    }

    private void clearGrid(View[][] grid) {
        for (View[] column : grid) {
            java.util.Arrays.fill(column, null);
        }
    }

    /** Before several items are placed: the preview grid without any of them. */
    public void prepareMultiDrag() {
        resetDragHints();
    }

    /**
     * Keeps count cells from the stay cell in reading order (the one after it for
     * STAY_TYPE_AFTER) for the dragged items; the single-cell items from there on move along after
     * them, the larger ones keep their cells.
     */
    public void placeMultiDrag(int count, int cellX, int cellY, int stayType) {
        int start = getInsertIndex(this, cellX, cellY) + (stayType == STAY_TYPE_AFTER ? 1 : 0);
        List<View> following = new ArrayList<>();
        for (int index = start; index < mCountX * mCountY; index++) {
            View view = mTempOccupiedCell[index % mCountX][index / mCountX];
            if (view != null && isSingleCell(view)) {
                following.add(view);
                mTempOccupiedCell[index % mCountX][index / mCountX] = null;
            }
        }
        int index = start;
        int[] target = null;
        for (int i = 0; i < count + following.size(); i++) {
            while (index < mCountX * mCountY && mTempOccupiedCell[index % mCountX][index / mCountX] != null) {
                index++;
            }
            if (index >= mCountX * mCountY) {
                resetDragHints();
                return;
            }
            if (i == 0) {
                target = new int[]{index % mCountX, index / mCountX};
            }
            if (i >= count) {
                mTempOccupiedCell[index % mCountX][index / mCountX] = following.get(i - count);
            } else {
                mTempOccupiedCell[index % mCountX][index / mCountX] = this;
            }
            index++;
        }
        for (int x = 0; x < mCountX; x++) {
            for (int y = 0; y < mCountY; y++) {
                if (mTempOccupiedCell[x][y] == this) {
                    mTempOccupiedCell[x][y] = null;
                }
            }
        }
        mTargetCell = target;
        requestLayout();
    }

    int cellWidth() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / mCountX;
    }

    int cellHeight() {
        return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mCellPaddingTop) / mCountY;
    }

    /** The cell under the point (in this view's coordinates) as {x, y}, or null outside the cells. */
    int[] pointToCell(int x, int y) {
        int cellX = (x - getPaddingLeft()) / Math.max(1, cellWidth());
        int cellY = (y - getPaddingTop() - mCellPaddingTop) / Math.max(1, cellHeight());
        if (x < getPaddingLeft() || y < getPaddingTop() + mCellPaddingTop || cellX >= mCountX || cellY >= mCountY) {
            return null;
        }
        return new int[]{cellX, cellY};
    }

    /** The middle of the cell, in this view's coordinates. */
    int[] cellToCenterPoint(int cellX, int cellY) {
        return new int[]{getPaddingLeft() + cellX * cellWidth() + cellWidth() / 2,
                getPaddingTop() + mCellPaddingTop + cellY * cellHeight() + cellHeight() / 2};
    }

    void onDragEnter(DragObject d) {
        mInDrag = true;
        mStayConfirm.mDragObject = d;
        mLastDragPos = null;
        resetDragHints();
    }

    /**
     * Finds the cell and stay type under the dragged view's first cell (not under the finger, which
     * may hold a wide item anywhere); a new one waits a moment before StayConfirm acts.
     */
    void onDragOver(DragObject d, int x, int y) {
        x += (int) d.getDragView().getTranslationX() - d.x + cellWidth() / 2;
        y += (int) d.getDragView().getTranslationY() - d.y + cellHeight() / 2;
        // A point past the grid's edge (a view held far from its first cell) takes the nearest cell.
        x = Math.max(getPaddingLeft(), Math.min(x, getPaddingLeft() + mCountX * cellWidth() - 1));
        y = Math.max(getPaddingTop() + mCellPaddingTop, Math.min(y, getPaddingTop() + mCellPaddingTop + mCountY * cellHeight() - 1));
        int[] cell = pointToCell(x, y);
        int stayType;
        View view = mOccupiedCell[cell[0]][cell[1]];
        if (view == null || d.isDragged(view)) {
            stayType = STAY_TYPE_EMPTY;
        } else {
            int offset = x - getPaddingLeft() - cell[0] * cellWidth();
            stayType = !isSingleCell(view) || d.getDragInfo().spanX != 1 || d.getDragInfo().spanY != 1 ? STAY_TYPE_ON_ITEM
                    : offset < cellWidth() / 3 ? STAY_TYPE_BEFORE : offset > cellWidth() * 2 / 3 ? STAY_TYPE_AFTER : STAY_TYPE_ON_ITEM;
        }
        if (mLastDragPos != null && mLastDragPos.cellXY[0] == cell[0] && mLastDragPos.cellXY[1] == cell[1] && mLastDragPos.stayType == stayType) {
            return;
        }
        mLastDragPos = new DragPos(cell[0], cell[1], stayType);
        mStayConfirm.mDragObject = d;
        removeCallbacks(mStayConfirm);
        postDelayed(mStayConfirm, STAY_CONFIRM_DELAY);
    }

    void onDragExit(DragObject d) {
        removeCallbacks(mStayConfirm);
        mStayConfirm.clear();
        if (mCurrentDropTarget != null) {
            mCurrentDropTarget.onDragExit(d);
            mCurrentDropTarget = null;
        }
        mInDrag = false;
        mLastDragPos = null;
        mTargetCell = null;
        clearCellBackground();
        requestLayout();
    }

    /**
     * Drops the items: onto the item entered as a drop target, or into the cells the last stay kept
     * (a pending stay is decided first), else the nearest free ones. The items pushed aside take
     * their new cells; all are saved. False when there is no room.
     */
    boolean onDrop(DragObject d, Launcher launcher) {
        if (mStayConfirm.mDragObject != null && mLastDragPos != null) {
            removeCallbacks(mStayConfirm);
            mStayConfirm.run();
        }
        if (mCurrentDropTarget != null && mCurrentDropTarget.acceptDrop(d)) {
            DropTarget target = mCurrentDropTarget;
            mCurrentDropTarget = null;
            boolean accepted = target.onDrop(d);
            onDragExit(d);
            return accepted;
        }
        ArrayList<int[]> cells = new ArrayList<>();
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ItemInfo info = d.getDragInfo(i);
            int[] cell = i == 0 && mTargetCell != null && isVacant(mTempOccupiedCell, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY) ? mTargetCell
                    : findNearestVacantArea(mLastDragPos == null ? 0 : mLastDragPos.cellXY[0], mLastDragPos == null ? 0 : mLastDragPos.cellXY[1], info.spanX, info.spanY);
            if (cell == null) {
                onDragExit(d);
                return false;
            }
            markCells(mTempOccupiedCell, this, new LayoutParams(cell[0], cell[1], info.spanX, info.spanY));
            cells.add(cell);
        }
        clearCells(mTempOccupiedCell, this);
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < d.getDraggingSize(); i++) {
            View view = d.getSourceView(i);
            if (view instanceof ItemIcon && d.getDragInfo(i).isInHotseat()) {
                // Out of the dock: it leaves the dock's records too.
                launcher.getHotseatItems().remove(d.getDragInfo(i));
                launcher.getHotSeats().removeItemIconWhenDrag((ItemIcon) view);
            }
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            views.add(view != null ? view : launcher.createItemIcon(this, d.getDragInfo(i)));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] cell = findInGrid(mTempOccupiedCell, child);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (cell != null && (cell[0] != lp.cellX || cell[1] != lp.cellY)) {
                lp.cellX = cell[0];
                lp.cellY = cell[1];
                if (child.getTag() instanceof ItemInfo) {
                    ItemInfo info = (ItemInfo) child.getTag();
                    info.cellX = cell[0];
                    info.cellY = cell[1];
                    LauncherModel.updateItemInDatabase(getContext(), info);
                }
            }
        }
        clearGrid(mOccupiedCell);
        for (int i = 0; i < getChildCount(); i++) {
            markCells(mOccupiedCell, getChildAt(i), (LayoutParams) getChildAt(i).getLayoutParams());
        }
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ItemInfo info = d.getDragInfo(i);
            View view = views.get(i);
            info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
            info.screenId = getScreenId();
            info.cellX = cells.get(i)[0];
            info.cellY = cells.get(i)[1];
            if (info.id == -1) {
                LauncherModel.addItemToDatabase(getContext(), info);
            } else {
                LauncherModel.updateItemInDatabase(getContext(), info);
            }
            if (view != null) {
                view.setVisibility(VISIBLE);
                addViewToCell(view, info.cellX, info.cellY, info.spanX, info.spanY);
            }
        }
        onDragExit(d);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCellBackground != null) {
            int left = getPaddingLeft() + mCellBackground.left * cellWidth();
            int top = getPaddingTop() + mCellPaddingTop + mCellBackground.top * cellHeight();
            canvas.drawRect(left, top, left + mCellBackground.width() * cellWidth(), top + mCellBackground.height() * cellHeight(), mCellBackgroundPaint);
        }
    }

    /** A fresh grid [x][y] of the cells: a covering child's view where one is, else null. */
    public Object[][] getOccupiedCell() {
        Object[][] occupied = new Object[mCountX][mCountY];
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            for (int x = lp.cellX; x < Math.min(mCountX, lp.cellX + lp.spanX); x++) {
                for (int y = lp.cellY; y < Math.min(mCountY, lp.cellY + lp.spanY); y++) {
                    occupied[x][y] = getChildAt(i);
                }
            }
        }
        return occupied;
    }

    /** Fills lp with the cell and span of the item at (cellX, cellY) and the pixel box it takes. */
    public void setupLayoutParam(int cellX, int cellY, ItemInfo info, boolean invertLayoutHorizontally, LayoutParams lp) {
        lp.cellX = invertLayoutHorizontally ? mCountX - cellX - info.spanX : cellX;
        lp.cellY = cellY;
        lp.spanX = info.spanX;
        lp.spanY = info.spanY;
        lp.x = getPaddingLeft() + lp.cellX * cellWidth();
        lp.y = getPaddingTop() + mCellPaddingTop + lp.cellY * cellHeight();
        lp.width = lp.spanX * cellWidth();
        lp.height = lp.spanY * cellHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.spanX * cellWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, lp.spanY * cellHeight() - mHeightGap), MeasureSpec.EXACTLY));
        }
    }

    /** Children sit at their cells; during a drag, at the cells the preview grid gives them. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int[] cell = mInDrag ? findInGrid(mTempOccupiedCell, child) : null;
            int left = getPaddingLeft() + (cell != null ? cell[0] : lp.cellX) * cellWidth();
            int row = cell != null ? cell[1] : lp.cellY;
            int top = getPaddingTop() + mCellPaddingTop + row * cellHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int spanX;
        public int spanY;
        // Where setupLayoutParam places the item in the layout, in pixels.
        public int x;
        public int y;

        public LayoutParams() {
            this(0, 0, 1, 1);
        }

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }
}
