/*
 * Resizes a batch of workspace icons to one new span and works out where each one fits.
 * convertAppIconSize groups the icons by screen, then runs three passes in order: each icon first
 * tries to stay near its old anchor on its own screen, leftovers are packed onto the last
 * non-empty screen, and anything still left gets screen id -1 at (0,0). The passes share one
 * occupancy grid, mCurrentScreenOccupied, which is loaded per screen from the launcher and updated
 * as icons are placed, so an icon placed earlier blocks later ones. The collected positions go to
 * the model callback at the end.
 */
package com.miui.home.launcher.bigicon

import android.util.Log
import android.util.Pair
import com.miui.home.launcher.Application
import com.miui.home.launcher.DeviceConfig
import com.miui.home.launcher.ShortcutInfo
import java.util.Arrays
import java.util.function.Consumer
import java.util.stream.Collectors

class BigIconConvertSizeController {

    /**
     * Anchor offsets tried in order when the old and new spans match one of these conversions; a
     * 1x1 at (3,2) growing to 2x2 tries (2,2), then (2,1), then (3,1).
     */
    private val form1x1To2x2 = arrayOf(intArrayOf(-1, 0), intArrayOf(-1, -1), intArrayOf(0,-1))
    private val form1x2To2x1 = arrayOf(intArrayOf(0, 1), intArrayOf(-1, 1), intArrayOf(-1, 0))
    private val form2x1To1x2 = arrayOf(intArrayOf(1, 0), intArrayOf(1, -1), intArrayOf(0, -1))
    /**
     * Offsets used by findAPositionOnCurrentScreen(info, ...): keep the old anchor, shift one
     * column left, or shift one row up.
     */
    private val oneDirection = arrayOf(intArrayOf(0, 0), intArrayOf(-1, 0), intArrayOf(0, -1))

    private val tag = BigIconConvertSizeController::class.java.simpleName

    private val noScreenId: Long = -1L

    /**
     * Marker stored in the grid for cells taken during this run; isPosValidate treats any non-null
     * entry as taken.
     */
    private val mMark = Any()

    /**
     * New placement per icon, filled by updateNewPosition and passed to bindAppIconResize;
     * mAllNoPositionInfo holds the icons still waiting for a place between passes.
     */
    private var mAllNewPosition = HashMap<ShortcutInfo, BigIconPositionInfo>()
    private var mAllNoPositionInfo = ArrayList<ShortcutInfo>()
    private lateinit var mAllScreenInfoMap: Map<Long, List<ShortcutInfo>>

    private val mCellXIterateRange = IntArray(2)

    private lateinit var mCurrentScreenOccupied: Array<Array<Any?>>

    private var mHCells = 0
    private var mVCells = 0
    private var mIconType = 0

    private fun calCellXRange(direction: Int) {
        // Direction 1 scans columns from left to right; any other value starts at the last column
        // and steps by direction toward column 0.
        mCellXIterateRange[0]= if (direction == 1) 0 else mHCells - 1
        mCellXIterateRange[1] = if (direction == 1) mHCells - 1 else 0
    }

    private fun findAPositionFromThreeDirections(
        cellX: Int,
        cellY: Int,
        spanX: Int,
        spanY: Int,
        newSpanX: Int,
        newSpanY: Int
    ): Pair<Int, Int>? {
        // Only these three span changes have offset tables; any other pair of old and new spans
        // yields null, and the caller then scans the whole screen.
        return if (spanX == 1 && spanY == 1 && newSpanX == 2 && newSpanY == 2) getPositionFromThreeDirections(
            form1x1To2x2, cellX, cellY, newSpanX, newSpanY
        ) else if (spanX == 2 && spanY == 1 && newSpanX == 1 && newSpanY == 2) getPositionFromThreeDirections(
            form2x1To1x2, cellX, cellY, newSpanX, newSpanY
        ) else if (spanX == 1 && spanY == 2 && newSpanX == 2 && newSpanY == 1) getPositionFromThreeDirections(
            form1x2To2x1, cellX, cellY, newSpanX, newSpanY
        ) else null
    }

    private fun findAPositionOnCurrentScreen(spanX: Int, spanY: Int): Pair<Int, Int>? {
        val direction = DeviceConfig.getIterateDirection(false)
        calCellXRange(direction)

        // Rows run top to bottom and columns run in the device's direction, so the first anchor
        // where the whole span is free wins and the top rows fill first.
        for (j in 0 until mVCells) {
            var i: Int = mCellXIterateRange[0]
            while (if (direction == 1) i <= mCellXIterateRange[1] else i >= mCellXIterateRange[1]) {
                if (isPosValidate(i, j, spanX, spanY))
                    return Pair(i, j)
                i += direction
            }
        }
        return null
    }

    private fun findAPositionOnCurrentScreen(
        info: ShortcutInfo,
        spanX: Int,
        spanY: Int
    ): Pair<Int, Int>? {

        val pos1X = info.cellX + oneDirection[0][0]
        val pos1Y = info.cellY + oneDirection[0][1]

        if (isPosValidate(pos1X, pos1Y, spanX, spanY)) return Pair(pos1X, pos1Y)

        val pos2X = info.cellX + oneDirection[1][0]
        val pos2Y = info.cellY + oneDirection[1][1]

        // The left shift is tried only when the icon gets wider at the same height, so the wider
        // icon still covers its old cells.
        if ((info.spanX < spanX && info.spanY == spanY) && isPosValidate(
                pos2X,
                pos2Y,
                spanX,
                spanY
            )
        ) return Pair(pos2X, pos2Y)

        val pos3X = info.cellX + oneDirection[2][0]
        val pos3Y = info.cellY + oneDirection[2][1]

        // Likewise, the upward shift is tried only when the icon gets taller at the same width.
        if ((info.spanX == spanX && info.spanY < spanY) && isPosValidate(
                pos3X,
                pos3Y,
                spanX,
                spanY
            )
        ) return Pair(pos3X, pos3Y)

        // The table lookup runs only when both width and height change; if either one matches and
        // the shifts above failed, the full-screen scan decides.
        val result = if (info.spanX == spanX || info.spanY == spanY) null
        else findAPositionFromThreeDirections(
            info.cellX,
            info.cellY,
            info.spanX,
            info.spanY,
            spanX,
            spanY
        )

        return result ?: findAPositionOnCurrentScreen(spanX, spanY)
    }

    private fun findMultiPositionOnCurrentScreen(
        infos: MutableList<ShortcutInfo>,
        screenId: Long,
        spanX: Int,
        spanY: Int
    ) {

        // Without this screen's grid no cell can be checked, so every icon on the screen goes
        // straight to the leftover list.
        if (!isSuccessfulToInitOccupied(screenId)) {
            mAllNoPositionInfo.addAll(infos)
            return
        }

        while (infos.isNotEmpty()) {

            val info = infos.removeAt(0)

            // The icon's own old cells are freed first so that its new, larger span may cover
            // them.
            updateCurrentOccupied(true, info.cellX, info.cellY, info.spanX, info.spanY)

            findAPositionOnCurrentScreen(info, spanX, spanY)?.run {

                updateNewPosition(this, info, spanX, spanY, screenId)

            } ?: run {

                Log.d(
                    tag,
                    "current screenId = $screenId no position info = ${info.printDetail()}"
                )
                // Icons that do not fit here are retried on the last screen and then on a new one.
                mAllNoPositionInfo.add(info)
            }
        }
    }

    private fun findMultiPositionOnNewScreen(spanXY: Pair<Int, Int>) {

        // Every leftover gets anchor (0,0) and screen id -1.
        val tempPos = Pair(0, 0)

        while (mAllNoPositionInfo.isNotEmpty()) {
            val info = mAllNoPositionInfo.removeAt(0)
            updateNewPosition(tempPos, info, spanXY.first, spanXY.second, noScreenId)
        }
    }

    /**
     * Each screen's list is copied because findMultiPositionOnCurrentScreen empties the list it is
     * given.
     */
    private inner class MultiPositionsOnCurrentScreenConsumer(val spanXY: Pair<Int, Int>) : Consumer<Map.Entry<Long, List<ShortcutInfo>>> {
        override fun accept(it: Map.Entry<Long, List<ShortcutInfo>>) {
            findMultiPositionOnCurrentScreen(
                it.value.toMutableList(),
                it.key,
                spanXY.first,
                spanXY.second
            )
        }
    }

    private fun findMultiPositionsOnCurrentScreen(spanXY: Pair<Int, Int>) {
        mAllScreenInfoMap.entries.forEach(MultiPositionsOnCurrentScreenConsumer(spanXY))
    }

    private fun findMultiPositionsOnLastScreen(spanXY: Pair<Int, Int>) {

        // The pass is skipped when there is no launcher or last non-empty screen, no leftovers, or
        // no grid for that screen.
        val screenId = Application.getLauncher()?.workspace?.lastNotEmptyScreen?.cellLayout?.screenId ?: noScreenId
        if (screenId == noScreenId) return

        if (mAllNoPositionInfo.isEmpty()) return

        if (!isSuccessfulToInitOccupied(screenId)) return

        val processInfos: MutableList<ShortcutInfo> = ArrayList(mAllNoPositionInfo)

        mAllNoPositionInfo.clear()

        var removeInfo: ShortcutInfo

        // Leftovers are placed by full scan in order. They all share one span and the grid only
        // fills up, so after the first failure the later icons are not tried and are put back
        // unchanged.
        while (true) {

            // Returning here means every leftover was placed; the code after the loop runs only
            // after a break.
            if (processInfos.isEmpty()) return

            val message = processInfos.removeAt(0)

            removeInfo = message

            findAPositionOnCurrentScreen(spanXY.first, spanXY.second)?.run {

                updateNewPosition(this, message, spanXY.first, spanXY.second, screenId)

            } ?: break
        }

        // The count adds one for the icon that failed, which was already removed from
        // processInfos.
        Log.d(
            tag,
            "screenId = $screenId no position size = ${processInfos.size + 1}"
        )

        // The failed icon goes back first, so the leftover order is kept for the new-screen pass.
        mAllNoPositionInfo.add(removeInfo)

        if (processInfos.isNotEmpty())
            mAllNoPositionInfo.addAll(processInfos)
    }

    private fun getPositionFromThreeDirections(
        positions: Array<IntArray>,
        x: Int,
        y: Int,
        spanX: Int,
        spanY: Int
    ): Pair<Int, Int>? {
        // Returns the first offset in table order whose anchor fits, or null if none does.
        return Arrays.stream(positions)
            .filter { pos -> isPosValidate(x + pos[0], y + pos[1], spanX, spanY) }.findFirst()
            .map { pos -> Pair(x + pos[0], y + pos[1]) }
            .orElse(null)
    }

    /**
     * Parses a span such as "2x1" into (2, 1); the height is read from index 2, after a
     * one-character width, and a string without x makes substring(0, -1) throw.
     */
    private fun getSpanXY(spanXY: String): Pair<Int, Int> {
        val result = spanXY.indexOf("x")
        return Pair(spanXY.substring(0, result).toInt(), spanXY.substring(2).toInt())
    }

    private fun init(infos: List<ShortcutInfo>, special: Boolean, screenInfo: String?) {
        mHCells = DeviceConfig.getCellCountX()
        mVCells = DeviceConfig.getCellCountY()
        // Groups the icons by screenId and keeps each screen's input order.
        mAllScreenInfoMap = infos.stream().collect(Collectors.groupingBy<ShortcutInfo, Long> { shortcutInfo -> shortcutInfo.screenId })
        // Type code stored in every BigIconPositionInfo made in this run.
        mIconType = if (special) -1 else 8
    }

    /**
     * True only when every cell of the spanX by spanY rectangle anchored at (x, y) lies on the
     * grid and is null; the grid is indexed [x][y].
     */
    private fun isPosValidate(x: Int, y: Int, spanX: Int, spanY: Int): Boolean {

        (0 until spanX).forEach {

            val newCellX = x + it

            if (newCellX >= mHCells || newCellX < 0) return false

            (0 until spanY).forEach { yd ->

                val newCellY = y + yd

                if (newCellY >= mVCells || newCellY < 0) return false

                if (mCurrentScreenOccupied[newCellX][newCellY] != null) return false
            }
        }
        return true
    }

    private fun isSuccessfulToInitOccupied(screenId: Long): Boolean {

        // Uses the layout's occupiedCell array as the grid; returns false when the launcher,
        // workspace or layout for screenId is missing.
        return Application.getLauncher()?.workspace?.getCellLayoutById(screenId)?.occupiedCell?.run {

            mCurrentScreenOccupied = this

            true
        } ?: false
    }

    // occupy == true frees the cells, false marks them as taken
    private fun updateCurrentOccupied(occupy: Boolean, cellX: Int, cellY: Int, spanX: Int, spanY: Int) {

        for (x in (spanX + cellX - 1) downTo cellX) {

            for (y in (spanY + cellY - 1) downTo cellY){

                if (occupy)
                    mCurrentScreenOccupied[x][y] = null
                else mCurrentScreenOccupied[x][y] = mMark
            }
        }
    }

    private fun updateNewPosition(posXY: Pair<Int, Int>, info: ShortcutInfo, spanX: Int, spanY: Int, screenId: Long) {

        val cellX = posXY.first

        val cellY = posXY.second

        // The new cells are marked as taken before the position is recorded, so later icons in the
        // same pass cannot overlap this one.
        updateCurrentOccupied(false, cellX, cellY, spanX, spanY)

        mAllNewPosition[info] = BigIconPositionInfo(
            cellX,
            cellY,
            spanX,
            spanY,
            screenId,
            info.itemType,
            mIconType
        )
    }

    fun convertAppIconSize(
        infos: List<ShortcutInfo>,
        spanXY: String?,
        screenInfo: String?,
        special: Boolean
    ) {

        init(infos, special, screenInfo)

        // spanXY must be non-null. The passes must run in this order because each one consumes the
        // leftovers of the pass before it.
        getSpanXY(spanXY!!).run {

            findMultiPositionsOnCurrentScreen(this)

            findMultiPositionsOnLastScreen(this)

            findMultiPositionOnNewScreen(this)
        }

        Application.getInstance().model.callback.bindAppIconResize(mAllNewPosition)
    }
}
