/*
 * Computes pixel coordinates for a layout of five menu views placed around a task view's visible
 * rectangle. Each override picks a branch by asking the inherited position object which numbered
 * position it holds. It then scales the inherited menu size by fixed factors and offsets the
 * result from an edge or the center of that rectangle. Results come back as five-slot arrays
 * indexed by menu, truncated to Int with toInt().
 */
package com.miui.home.recents.views

import android.view.View
import com.miui.home.launcher.DeviceConfig

class FiveMenuViewPositionCalculator(vararg menuViews: View): MenuViewPositionCalculator(*menuViews) {

    companion object {
        /**
         * Factors for the bottom-anchored branch of calcMenuViewPosY, added to the rectangle's
         * bottom for the menus at indices 4, 3 and 2.
         */
        const val MENU5_TOP_MULTIPLIER = 0.339f
        const val MENU4_TOP_MULTIPLIER = 0.714f
        const val MENU3_TOP_MULTIPLIER = 0.286f

        const val MENU_CETUS_MID_MULTIPLIER = 0.5f
        const val MENU_SOCRATES_MID_MULTIPLIER = 0.5f
        /**
         * Vertical step between neighbouring menus in calcPosYWhenPivotYInCenter; these are
         * Double, so the products there are Double before toInt().
         */
        const val MENU_CETUS_LAND_MID_SPACE_MULTIPLIER = 1.16
        const val MENU_SOCRATES_LAND_MID_SPACE_MULTIPLIER = 1.19
    }

    override fun calcMenuViewPosY(): IntArray {
        val yArray: IntArray
        // Three branches: position 10 stacks the menus around the vertical center, position 2
        // offsets them from the top edge, and every other position offsets them from the bottom
        // edge.
        if (mMenuViewRelativeToTaskViewPosition.isPosition(10)) {
            yArray = calcPosYWhenPivotYInCenter()
        } else if(mMenuViewRelativeToTaskViewPosition.isPosition(2)) {
            yArray = IntArray(5)
            // Example: top 500 and mMenuSize 100 give 500 - 133.9 = 366.1, truncated to 366.
            yArray[0] = (mTaskViewVisibleRect.top - mMenuSize * 1.339f).toInt()
            yArray[1] = (mTaskViewVisibleRect.top - mMenuSize * 1.714f).toInt()
            yArray[2] = (mTaskViewVisibleRect.top - mMenuSize * 1.286f).toInt()
            yArray[3] = (mTaskViewVisibleRect.top - mMenuSize * 0.161f).toInt()
            yArray[4] = (mTaskViewVisibleRect.top + mMenuSize * 1F).toInt()
        } else {
            yArray = IntArray(5)
            yArray[0] = (mTaskViewVisibleRect.bottom - mMenuSize * 2.0f).toInt()
            yArray[1] = (mTaskViewVisibleRect.bottom - mMenuSize * 0.839f).toInt()
            yArray[2] = (mTaskViewVisibleRect.bottom + mMenuSize * MENU3_TOP_MULTIPLIER).toInt()
            yArray[3] = (mTaskViewVisibleRect.bottom + mMenuSize * MENU4_TOP_MULTIPLIER).toInt()
            yArray[4] = (mTaskViewVisibleRect.bottom + mMenuSize * MENU5_TOP_MULTIPLIER).toInt()
        }
        return yArray
    }

    override fun calcPivotX(): Int {
        // The inset from the edge is one menu size for position 10 and two otherwise; position 1
        // measures it from the left edge, all others from the right. Example: with left 0, right
        // 1000, size 100 and not position 10, position 1 gives 200 and the others give 800.
        val marginWidthMulti = if (mMenuViewRelativeToTaskViewPosition.isPosition(10)) {
            mMenuSize
        } else {
            2*mMenuSize
        }
        return if (mMenuViewRelativeToTaskViewPosition.isPosition(1)) {
            mTaskViewVisibleRect.left + marginWidthMulti
        } else {
            mTaskViewVisibleRect.right - marginWidthMulti
        }
    }

    // X positions of the menus for each placement relative to the task view
    override fun calcPosXByRelativePosition(): IntArray {
        // Any position not matched below leaves all five entries at zero.
        val xArray = IntArray(5)
        if (mMenuViewRelativeToTaskViewPosition.isPosition(14)) {
            xArray[4] = (mTaskViewVisibleRect.right + mMenuSize * 0.179f).toInt()
            xArray[3] = (mTaskViewVisibleRect.right + mMenuSize * 0.535f).toInt()
            xArray[2] = (mTaskViewVisibleRect.right + mMenuSize * 0.786f).toInt()
            // Indices 1 and 0 copy 3 and 4, so the column is mirrored around the middle menu at
            // index 2.
            xArray[1] = xArray[3]
            xArray[0] = xArray[4]
        } else if (mMenuViewRelativeToTaskViewPosition.isPosition(11)) {
            xArray[4] = (mTaskViewVisibleRect.left - mMenuSize * 1.179f).toInt()
            xArray[3] = (mTaskViewVisibleRect.left - mMenuSize * 1.535f).toInt()
            xArray[2] = (mTaskViewVisibleRect.left - mMenuSize * 1.786f).toInt()
            xArray[1] = xArray[3]
            xArray[0] = xArray[4]
        } else if (mMenuViewRelativeToTaskViewPosition.isPosition(6)) {
            xArray[2] = (mTaskViewVisibleRect.right + mMenuSize * 0.286f).toInt()
            // Indices 1 and 0 step 1.125 menu sizes inward from index 2; with right 800 and size
            // 100, index 2 is 828, index 1 is 715 and index 0 is 602.
            xArray[1] = (xArray[2] - mMenuSize * 1.125f).toInt()
            xArray[0] = (xArray[1] - mMenuSize * 1.125f).toInt()
            xArray[3] = (mTaskViewVisibleRect.right + mMenuSize * 0.714f).toInt()
            xArray[4] = (mTaskViewVisibleRect.right + mMenuSize * 0.357f).toInt()
        } else if (mMenuViewRelativeToTaskViewPosition.isPosition(3)) {
            xArray[2] = (mTaskViewVisibleRect.left - mMenuSize * 1.286f).toInt()
            xArray[1] = (xArray[2] + mMenuSize * 1.125f).toInt()
            xArray[0] = (xArray[1] + mMenuSize * 1.125f).toInt()
            xArray[3] = (mTaskViewVisibleRect.left - mMenuSize * 1.714f).toInt()
            xArray[4] = (mTaskViewVisibleRect.left - mMenuSize * 1.357f).toInt()
        } else if (mMenuViewRelativeToTaskViewPosition.isPosition(12)) {
            xArray[0] = (mTaskViewVisibleRect.right + mMenuSize * 0.357f).toInt()
            xArray[1] = (mTaskViewVisibleRect.right + mMenuSize * 0.714f).toInt()
            xArray[2] = (mTaskViewVisibleRect.right + mMenuSize * 0.286f).toInt()
            xArray[3] = (xArray[2] - mMenuSize * 1.125f).toInt()
            xArray[4] = (xArray[3] - mMenuSize * 1.125f).toInt()
        } else if (mMenuViewRelativeToTaskViewPosition.isPosition(9)) {
            xArray[0] = (mTaskViewVisibleRect.left - mMenuSize * 1.357f).toInt()
            xArray[1] = (mTaskViewVisibleRect.left - mMenuSize * 1.714f).toInt()
            xArray[2] = (mTaskViewVisibleRect.left - mMenuSize * 1.286f).toInt()
            xArray[3] = (xArray[2] + mMenuSize * 1.125f).toInt()
            xArray[4] = (xArray[3] + mMenuSize * 1.125f).toInt()
        }
        return xArray
    }

    protected fun calcPosYWhenPivotYInCenter(): IntArray {
        val yArray = IntArray(5)
        if (DeviceConfig.IS_BUILD_CETUS) {
            // Index 2 sits half a menu size above the center, and each neighbour is one step
            // further away; each step truncates from the previous truncated value. Example with
            // the Cetus step: center 1000 and size 100 give 950, then 834 and 718 above, and 1066
            // and 1182 below.
            yArray[2] = (mTaskViewVisibleRect.centerY() - mMenuSize * MENU_CETUS_MID_MULTIPLIER).toInt()
            yArray[1] = (yArray[2] - mMenuSize * MENU_CETUS_LAND_MID_SPACE_MULTIPLIER).toInt()
            yArray[0] = (yArray[1] - mMenuSize * MENU_CETUS_LAND_MID_SPACE_MULTIPLIER).toInt()
            yArray[3] = (yArray[2] + mMenuSize * MENU_CETUS_LAND_MID_SPACE_MULTIPLIER).toInt()
            yArray[4] = (yArray[3] + mMenuSize * MENU_CETUS_LAND_MID_SPACE_MULTIPLIER).toInt()
        } else {
            yArray[2] = (mTaskViewVisibleRect.centerY() - mMenuSize * MENU_SOCRATES_MID_MULTIPLIER).toInt()
            yArray[1] = (yArray[2] - mMenuSize * MENU_SOCRATES_LAND_MID_SPACE_MULTIPLIER).toInt()
            yArray[0] = (yArray[1] - mMenuSize * MENU_SOCRATES_LAND_MID_SPACE_MULTIPLIER).toInt()
            yArray[3] = (yArray[2] + mMenuSize * MENU_SOCRATES_LAND_MID_SPACE_MULTIPLIER).toInt()
            yArray[4] = (yArray[3] + mMenuSize * MENU_SOCRATES_LAND_MID_SPACE_MULTIPLIER).toInt()
        }
        return yArray
    }

    override fun getMenuCount(): Int {
        return 5
    }

    override fun getVerticalMinMarginToBorder(): Int {
        // Integer division truncates, so a base margin of 100 becomes 33.
        return super.getVerticalMinMarginToBorder() / 3
    }
}
