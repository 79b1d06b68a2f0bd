package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import com.miui.home.launcher.AppInfo
import com.miui.home.launcher.FolderInfo
import com.miui.home.launcher.IconCache
import com.miui.home.launcher.ShortcutInfo
import com.miui.home.library.utils.AsyncTaskExecutorHelper

/**
 * The preview grid of a big folder: mIconNumX by mIconNumY cells, each showing one of the
 * folder's first apps. When the folder holds more apps than there are cells, the last cell shows
 * four small icons instead of one. Spacing is given as fractions of the container's size: at the
 * edges, between large cells, and between the small icons of the last cell.
 */
open class BaseFolderIconPreviewContainer2X2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var mLargeEdgePercent = 0.088f
    private var mLargeInnerPercent = 0.075f
    private var mSmallInnerPercent = 0.025f
    var mIconNumX = 2
        private set
    var mIconNumY = 2
        private set
    val mPvChildList = mutableListOf<FolderPreviewIconView>()
    private val mAnimDelegate = FolderIconPreviewAnimDelegate()
    private val mMainHandler = Handler(Looper.getMainLooper())

    fun setLargeEdgePercent(percent: Float) {
        mLargeEdgePercent = percent
        requestLayout()
    }

    fun setLargeInnerPercent(percent: Float) {
        mLargeInnerPercent = percent
        requestLayout()
    }

    fun setSmallInnerPercent(percent: Float) {
        mSmallInnerPercent = percent
        requestLayout()
    }

    fun setIconNumX(num: Int) {
        mIconNumX = num
        requestLayout()
    }

    fun setIconNumY(num: Int) {
        mIconNumY = num
        requestLayout()
    }

    /** At most the cells but one, plus the four small icons of the last cell. */
    fun getPreviewMaxCount(): Int {
        return mIconNumX * mIconNumY - 1 + 4
    }

    fun addPreView(preview: FolderPreviewIconView) {
        mPvChildList.add(preview)
        addView(preview)
    }

    /** Puts a placeholder behind every cell; its colour follows the wallpaper when drawn. */
    fun setFolderIconPlaceholderDrawableMatchingWallpaperColor() {
        for (child in mPvChildList) {
            child.background = FolderIconPlaceholderDrawable(context)
        }
    }

    /** With an animation the icons shrink away first and the new ones grow in. */
    fun loadItemIcons(
        info: FolderInfo,
        iconCache: IconCache,
        usePredict: Boolean,
        executor: AsyncTaskExecutorHelper.SerialExecutor,
        withAnim: Boolean
    ) {
        if (withAnim && mPvChildList.isNotEmpty()) {
            mAnimDelegate.hidePreviewIcon(this, mPvChildList, info, iconCache, usePredict, executor, withAnim)
        } else {
            runLoadAction(info, iconCache, usePredict, executor, withAnim)
        }
    }

    /**
     * Takes the folder's first apps (the predicted order when asked and known), makes one cell
     * view for each, and loads their pictures on the executor; they are shown on the main thread.
     */
    fun runLoadAction(
        info: FolderInfo,
        iconCache: IconCache,
        usePredict: Boolean,
        executor: AsyncTaskExecutorHelper.SerialExecutor,
        withAnim: Boolean
    ) {
        val source = if (usePredict && info.appPredictList != null) info.appPredictList else info.contents
        val items: List<ShortcutInfo> = ArrayList(source).take(getPreviewMaxCount())
        while (mPvChildList.size < items.size) {
            addPreView(FolderPreviewIconView(context))
        }
        while (mPvChildList.size > items.size) {
            removeView(mPvChildList.removeAt(mPvChildList.size - 1))
        }
        setFolderIconPlaceholderDrawableMatchingWallpaperColor()
        val cells = mIconNumX * mIconNumY
        for (i in mPvChildList.indices) {
            mPvChildList[i].mViewType =
                if (items.size > cells && i >= cells - 1) FolderPreviewIconView.SMALLICONVIEW else FolderPreviewIconView.BIGICONVIEW
        }
        requestLayout()
        val views = ArrayList(mPvChildList)
        executor.execute {
            val icons = items.map { getIcon(it, iconCache) }
            mMainHandler.post {
                for (i in views.indices) {
                    views[i].setBuddyInfo(items[i], icons[i])
                }
                if (withAnim) {
                    mAnimDelegate.showPreviewIcon(views)
                }
            }
        }
    }

    private fun getIcon(item: ShortcutInfo, iconCache: IconCache): Drawable? {
        val icon = item.iconDrawable
        if (icon == null && item is AppInfo) {
            return item.getIconDrawable(context, iconCache, null)
        }
        return icon
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
        for (i in mPvChildList.indices) {
            val size = getCellSize(mPvChildList[i].mViewType)
            val spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            mPvChildList[i].measure(spec, spec)
        }
    }

    private fun getLargeCellSize(): Float {
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        val cellW = (w - 2 * w * mLargeEdgePercent - (mIconNumX - 1) * w * mLargeInnerPercent) / mIconNumX
        val cellH = (h - 2 * h * mLargeEdgePercent - (mIconNumY - 1) * h * mLargeInnerPercent) / mIconNumY
        return Math.max(0f, Math.min(cellW, cellH))
    }

    private fun getCellSize(type: Int): Int {
        val large = getLargeCellSize()
        if (type == FolderPreviewIconView.SMALLICONVIEW) {
            return Math.max(0f, (large - measuredWidth * mSmallInnerPercent) / 2).toInt()
        }
        return large.toInt()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = (r - l).toFloat()
        val h = (b - t).toFloat()
        val large = getLargeCellSize()
        // The cells are centred in their slots, the slots spread evenly between the edges.
        val slotW = (w - 2 * w * mLargeEdgePercent - (mIconNumX - 1) * w * mLargeInnerPercent) / mIconNumX
        val slotH = (h - 2 * h * mLargeEdgePercent - (mIconNumY - 1) * h * mLargeInnerPercent) / mIconNumY
        val smallGap = w * mSmallInnerPercent
        val cells = mIconNumX * mIconNumY
        for (i in mPvChildList.indices) {
            val child = mPvChildList[i]
            val cell = Math.min(i, cells - 1)
            val slotLeft = w * mLargeEdgePercent + (cell % mIconNumX) * (slotW + w * mLargeInnerPercent)
            val slotTop = h * mLargeEdgePercent + (cell / mIconNumX) * (slotH + h * mLargeInnerPercent)
            var left = slotLeft + (slotW - large) / 2
            var top = slotTop + (slotH - large) / 2
            if (child.mViewType == FolderPreviewIconView.SMALLICONVIEW) {
                val index = i - (cells - 1)
                left += (index % 2) * (child.measuredWidth + smallGap)
                top += (index / 2) * (child.measuredHeight + smallGap)
            }
            child.layout(left.toInt(), top.toInt(), left.toInt() + child.measuredWidth, top.toInt() + child.measuredHeight)
        }
    }
}
