package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.miui.home.R
import com.miui.home.launcher.Application
import com.miui.home.launcher.DragObject
import com.miui.home.launcher.FolderIcon
import com.miui.home.launcher.IconCache
import com.miui.home.launcher.Launcher
import com.miui.home.launcher.common.Utilities
import com.miui.home.launcher.util.noword.NoWordItemIconAdapter
import com.miui.home.launcher.interfaces.IEditable
import com.miui.home.library.utils.AsyncTaskExecutorHelper
import kotlin.math.roundToInt

/**
 * A big folder on a screen: over its background, a grid of its first apps (the preview
 * container) in place of the one icon of a small folder. Its size in cells is the folder's span;
 * the grid's columns and rows are set by the kind (2x2 of 4, 2x1 of 3, ...).
 */
open class FolderIcon2x2(context: Context, attrs: AttributeSet?) : FolderIcon(context, attrs), IEditable {
    @JvmField
    val mTmpPos = FloatArray(2)
    @JvmField
    val mLauncher: Launcher = context as Launcher
    @JvmField
    val mIconCache: IconCache = Application.getLauncherApplication(context).iconCache
    @JvmField
    val mPreviewContainer: BaseFolderIconPreviewContainer2X2 = when (this) {
        is FolderIcon1x2_3 -> FolderIconPreviewContainer1X2_3(context)
        is FolderIcon2x1_3 -> FolderIconPreviewContainer2X1_3(context)
        is FolderIcon4x2 -> FolderIconPreviewContainer4X2_10(context)
        else -> BaseFolderIconPreviewContainer2X2(context)
    }
    @JvmField
    var mIconNumX = 2
    @JvmField
    var mIconNumY = 2
    @JvmField
    var mFolderBackground: Drawable? = null
    @JvmField
    var mDefaultFolderBackground: Drawable? = null
    @JvmField
    var mPreViewLastRefreshTime = 0L
    /** The time of one frame of the display, in ms: previews refresh at most once a frame. */
    @JvmField
    val mScreenRefreshRate = (1000 / (display?.refreshRate ?: 60f)).toLong()
    /** Hides the title in no-word mode and draws it over the preview while the screens are edited. */
    @JvmField
    val mNoWordAdapter: NoWordItemIconAdapter =
        if (this is FolderIcon4x2) FolderIcon4x2NoWordAdapter(this, this) else FolderIcon2x2NoWordAdapter(this, this)

    init {
        // The grid takes the place of the icon picture, which stays behind it as the background.
        removeView(mIconImageView)
        val frame = android.widget.FrameLayout(context)
        frame.id = R.id.icon_container
        frame.addView(mIconImageView, android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame.addView(mPreviewContainer, android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(frame, 0, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mNoWordAdapter.onBindElementFinishInflate()
    }

    /** The no-word preview dims and shows its title while the screens are edited. */
    override fun setEditMode(isEditMode: Boolean, animate: Boolean) {
        mNoWordAdapter.onEditModeChange(isEditMode)
    }

    /** A child the no-word adapter skips is not drawn; after each drawn one it may draw the title. */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        var drawn = false
        if (mNoWordAdapter.preDrawChild(child) != -1000) {
            drawn = super.drawChild(canvas, child, drawingTime)
            mNoWordAdapter.afterDrawChild(canvas, false)
        }
        return drawn
    }

    fun setIconNumX(num: Int) {
        mIconNumX = num
        mPreviewContainer.setIconNumX(num)
    }

    fun setIconNumY(num: Int) {
        mIconNumY = num
        mPreviewContainer.setIconNumY(num)
    }

    fun setIconImageView(background: Drawable?, foreground: Drawable?) {
        mIconImageView.setImageDrawable(background)
        mIconImageView.foreground = foreground
    }

    /** The theme's background of a big folder; without a theme, the default one. */
    fun getFolderBgGridFourIcon(iconCache: IconCache, defaultBackground: Drawable): Drawable {
        return defaultBackground
    }

    fun getFolderBgGridFourLight(iconCache: IconCache, defaultBackground: Drawable): Drawable {
        return defaultBackground
    }

    override fun updateBackground() {
        FolderIcon2x2WallpaperBackgroundConsumer(this).accept(FolderIcon2x2WallpaperBackgroundSupplier(this).get())
    }

    override fun loadItemIcons(animate: Boolean, usePredictList: Boolean) {
        mPreviewContainer.loadItemIcons(mInfo, mIconCache, usePredictList, sSerialExecutor, animate)
    }

    override fun onDrop(d: DragObject): Boolean {
        val result = super.onDrop(d)
        post(FolderIcon2x2DropIconRunnable(this))
        return result
    }

    override fun getPreviewPosition(rect: Rect): Float {
        mTmpPos[0] = 0f
        mTmpPos[1] = 0f
        val scale = Utilities.getDescendantCoordRelativeToAncestor(
            mPreviewContainer, mLauncher.dragLayer, mTmpPos, true, false, FolderIcon2x2ScalePredicate(this))
        rect.set(mTmpPos[0].roundToInt(), mTmpPos[1].roundToInt(),
            (mTmpPos[0] + mPreviewContainer.measuredWidth * scale).roundToInt(),
            (mTmpPos[1] + mPreviewContainer.measuredHeight * scale).roundToInt())
        return scale
    }

    companion object {
        /** One executor loads the preview pictures of all big folders, in order. */
        @JvmStatic
        val sSerialExecutor = AsyncTaskExecutorHelper.SerialExecutor("Folder Icon")
    }
}
