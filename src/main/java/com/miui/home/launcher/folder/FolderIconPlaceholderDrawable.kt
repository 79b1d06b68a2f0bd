/*
 * Draws a folder-icon placeholder as a filled, anti-aliased rounded rectangle whose color depends
 * on whether a light wallpaper is applied. Every bounds change recomputes an inset rectangle and
 * corner radius from the new width. draw re-reads the wallpaper state through initPaint on each
 * frame, so the color follows wallpaper changes without rebuilding the drawable. Until
 * calcDrawableParams has run, drawing falls back to the full bounds.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.miui.home.R
import com.miui.home.launcher.WallpaperUtils

class FolderIconPlaceholderDrawable(context: Context) : Drawable() {

    private val TAG = "FolderIconPlaceholderDrawable"

    private var LAYOUT_DEBUGABLE = false

    private var mBoundRect: RectF? = null
    private var mRadius = 8f

    /**
     * These literal defaults are replaced by resource colors in init; only mBackgroundColor keeps
     * being reassigned, by initPaint.
     */
    private var mBackgroundColor = Color.parseColor("#4DFFFFFF")
    private var mBackgroundColorDark = Color.parseColor("#4DFFFFFF")
    private var mBackgroundColorLight = Color.parseColor("#F0000000")

    private val mPaint = Paint()

    init {
        mBackgroundColorDark = ContextCompat.getColor(context, R.color.folder_icon_placeholder_dark)
        mBackgroundColorLight = ContextCompat.getColor(context, R.color.folder_icon_placeholder_light)
        // This resource radius holds only until the first bounds change, when calcDrawableParams
        // replaces it with a width-based value.
        mRadius = context.resources.getDimension(R.dimen.folder_icon_bg_corners_radius)
        initPaint()
    }

    private fun getRectFSafe(): RectF {
        return mBoundRect ?: RectF(bounds)
    }

    private fun setCorners(cornerRadius: Float) {
        mRadius = cornerRadius
    }

    private fun setRectF(rect: RectF) {
        mBoundRect = rect
    }

    fun calcDrawableParams() {
        val width = bounds.width()
        val height = bounds.height()
        // For a width of 100, the inset is about 3.8 on every side and the corner radius set below
        // is about 21.5.
        val scaleWhRatio = 0.037974f

        // All four insets are derived from the width
        setRectF(
            RectF(
                width * scaleWhRatio,
                width * scaleWhRatio,
                width - width * scaleWhRatio,
                height - width * scaleWhRatio
            )
        )
        setCorners(width * 0.21459228f)
    }

    override fun draw(canvas: Canvas) {
        val rect = getRectFSafe()
        // Choosing the color here rather than caching it lets a wallpaper switch show on the next
        // redraw.
        initPaint()
        canvas.drawRoundRect(rect, mRadius, mRadius, mPaint)
        if (LAYOUT_DEBUGABLE) {
            Log.d(TAG, "draw rect[${rect.left},${rect.top},${rect.right},${rect.bottom}]")
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun initPaint() {
        mBackgroundColor =
            if (WallpaperUtils.hasAppliedLightWallpaper()) mBackgroundColorLight else mBackgroundColorDark
        mPaint.color = mBackgroundColor
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
    }


    /**
     * Bounds can change after construction, so the inset rect and radius are rebuilt here rather
     * than once in init.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        calcDrawableParams()
    }

    companion object

}
