/*
 * Draws a filled, anti-aliased rounded rectangle covering the full width of its bounds but only
 * the middle third of their height. Its colours come from the folder_2x2 resources, chosen by dark
 * mode and the launcher check at construction. setAnimState swaps the normal and anim colours.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.miui.home.R
import com.miui.home.launcher.DeviceConfig
import com.miui.home.launcher.common.Utilities
import com.miui.home.launcher.widget.RoundedCornerEnforcement

open class FolderIcon2x1NormalBackgroundDrawable(context: Context, isFold: Boolean) : Drawable() {
    private val mPaint: Paint
    private var mNormalBackgroundColor = 0
    private var mAnimBackgroundColor = 0
    /**
     * Placeholder; init replaces it with the enforced corner radius before any draw.
     */
    private var mRadius = 46f
    private var mWidthOffset = 0f
    open fun setWidthOffset(widthOffset: Float) {
        mWidthOffset = widthOffset
    }

    private var mHeightOffset = 0f
    open fun setHeightOffset(heightOffset: Float) {
        mHeightOffset = heightOffset
    }

    private var isAnimStatus = false
    override fun draw(canvas: Canvas) {
        // The height offset is recomputed on every draw from the current bounds, overriding any
        // outside value. With integer division, bounds 0..90 give 30 and a strip from 30 to 60. A
        // height of 100 gives 33, leaving 34.
        setHeightOffset(((bounds.bottom - bounds.top) / 3).toFloat())
        setWidthOffset(0f)
        canvas.drawRoundRect(
            RectF(
                bounds.left.toFloat() + mWidthOffset,
                bounds.top.toFloat() + mHeightOffset,
                bounds.right.toFloat() - mWidthOffset,
                bounds.bottom.toFloat() - mHeightOffset
            ),
            mRadius, mRadius, mPaint
        )
    }

    /**
     * Alpha is ignored; only the paint colour and colour filter affect transparency.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun getPaint(): Paint {
        return mPaint
    }

    fun setAnimState(isAnimStatus: Boolean) {
        this.isAnimStatus = isAnimStatus
        initPaint()
        invalidateSelf()
    }

    fun initPaint() {
        mPaint.setColor(if (isAnimStatus) mAnimBackgroundColor else mNormalBackgroundColor)
        mPaint.setStyle(Paint.Style.FILL)
        mPaint.setAntiAlias(true)
    }

    /**
     * Colours are fixed at construction, so a later theme change needs a new drawable.
     */
    init {
        mNormalBackgroundColor = if (DeviceConfig.isDarkMode() && Utilities.isMiuiLauncher()) ContextCompat.getColor(
            context,
            R.color.folder_2x2_background_normal_color_dark
        ) else ContextCompat.getColor(context, R.color.folder_2x2_background_normal_color_light)
        mAnimBackgroundColor = if (DeviceConfig.isDarkMode() && Utilities.isMiuiLauncher()) ContextCompat.getColor(
            context,
            R.color.folder_2x2_background_anim_color_dark
        ) else ContextCompat.getColor(context, R.color.folder_2x2_background_anim_color_light)
        // The paint is created after the colours and before initPaint, which reads both; the first
        // call applies the normal colour.
        mPaint = Paint()
        mRadius = RoundedCornerEnforcement.computeEnforcedRadius(context)
        initPaint()
        setHeightOffset(0f)
        setWidthOffset(0f)
    }
}
