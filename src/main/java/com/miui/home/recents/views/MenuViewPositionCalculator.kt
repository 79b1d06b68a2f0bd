package com.miui.home.recents.views

import android.graphics.Rect
import android.view.View
import com.miui.home.recents.util.RelativePosition

/**
 * Places a task card's menu views beside the card's visible rect. The card's side (LEFT or RIGHT)
 * is given; the vertical side follows from the room around the card: centred on it (TOP and
 * BOTTOM) when the whole column fits, else above its top (TOP) when there is room, else below
 * its bottom (BOTTOM). The subclass gives the coordinates for each placement.
 */
abstract class MenuViewPositionCalculator(vararg menuViews: View) {
    protected val mMenuViews: Array<out View> = menuViews
    protected val mMenuViewRelativeToTaskViewPosition = RelativePosition()
    protected val mTaskViewVisibleRect = Rect()
    protected var mMenuSize = 0
    private var mDensity = 1f

    abstract fun calcMenuViewPosY(): IntArray

    abstract fun calcPivotX(): Int

    abstract fun calcPosXByRelativePosition(): IntArray

    abstract fun getMenuCount(): Int

    /** The least room (in px) kept between the menus and the container's top or bottom edge. */
    open fun getVerticalMinMarginToBorder(): Int = (MIN_MARGIN_TO_BORDER_DP * mDensity).toInt()

    /**
     * Moves each menu view to its place beside taskViewVisibleRect (in the container's
     * coordinates, containerHeight high); side is RelativePosition.LEFT or RIGHT. Returns the
     * x the menus grow from.
     */
    fun calculate(taskViewVisibleRect: Rect, side: Int, menuSize: Int, containerHeight: Int): Int {
        mDensity = if (mMenuViews.isEmpty()) 1f else mMenuViews[0].resources.displayMetrics.density
        mTaskViewVisibleRect.set(taskViewVisibleRect)
        mMenuSize = menuSize
        val margin = getVerticalMinMarginToBorder()
        val columnHalf = menuSize * getMenuCount() / 2
        val vertical = when {
            taskViewVisibleRect.centerY() - columnHalf >= margin && taskViewVisibleRect.centerY() + columnHalf <= containerHeight - margin -> RelativePosition.TOP or RelativePosition.BOTTOM
            taskViewVisibleRect.top - 2 * menuSize >= margin -> RelativePosition.TOP
            else -> RelativePosition.BOTTOM
        }
        mMenuViewRelativeToTaskViewPosition.setPosition(side or vertical)
        val xs = calcPosXByRelativePosition()
        val ys = calcMenuViewPosY()
        for (i in 0 until minOf(getMenuCount(), mMenuViews.size)) {
            mMenuViews[i].x = xs[i].toFloat()
            mMenuViews[i].y = ys[i].toFloat()
        }
        return calcPivotX()
    }

    companion object {
        const val MIN_MARGIN_TO_BORDER_DP = 10
    }
}
