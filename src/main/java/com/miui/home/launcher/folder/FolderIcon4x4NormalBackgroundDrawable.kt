/*
 * Draws a filled rounded rectangle as a folder background, inset by adjustable width and height
 * offsets. Dark or light colors are chosen once at construction, and setAnimState switches between
 * the normal and animation color. getPaint exposes the fill paint so other code can change its
 * alpha directly.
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
import com.miui.home.launcher.DeviceConfig
import com.miui.home.launcher.common.Utilities
import com.miui.home.launcher.widget.RoundedCornerEnforcement

open class FolderIcon4x4NormalBackgroundDrawable(context: Context, isCloseFolderBg: Boolean) : Drawable() {
    private val mPaint = Paint()
    private var mAnimBackgroundColor: Int
    private var mNormalBackgroundColor: Int
    private var mRadius = 46f
    private var isAnimStatus = false
    /**
     * Each offset insets both opposite sides: a width offset of 10 on bounds 0..200 draws from 10
     * to 190.
     */
    private var mWidthOffset = 0.0f
    private var mHeightOffset = 0.0f

    override fun setColorFilter(filter: ColorFilter?) {
        mPaint.colorFilter = filter
        invalidateSelf()
    }

    /**
     * Returns the paint that draw uses, so changes made through it show at the next draw.
     */
    fun getPaint(): Paint {
        return mPaint
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        val newRect = RectF(bounds.left + mWidthOffset, bounds.top + mHeightOffset, bounds.right - mWidthOffset, bounds.bottom -mHeightOffset)
        canvas.drawRoundRect(newRect, mRadius, mRadius, mPaint)
    }

    /**
     * Alpha requests are ignored; callers set transparency on the paint from getPaint.
     */
    override fun setAlpha(alpha: Int) {}
    fun initPaint() {
        mPaint.color = if (isAnimStatus) mAnimBackgroundColor else mNormalBackgroundColor
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
    }

    fun setAnimState(animStatus: Boolean) {
        isAnimStatus = animStatus
        initPaint()
        invalidateSelf()
    }

    /**
     * Offsets apply only at the next draw; no invalidate is issued here.
     */
    open fun setHeightOffset(offset: Float) {
        mHeightOffset = offset
    }

    open fun setWidthOffset(offset: Float) {
        mWidthOffset = offset
    }

    /**
     * The color fields have no initializers, so they must be assigned here before initPaint reads
     * them.
     */
    init {
        // Dark colors are used only when dark mode is on and the MIUI launcher check holds;
        // otherwise light colors.
        if (DeviceConfig.isDarkMode() && Utilities.isMiuiLauncher()) {
            mNormalBackgroundColor = ContextCompat.getColor(context, R.color.folder_2x2_background_normal_color_dark)
            mAnimBackgroundColor = ContextCompat.getColor(context, R.color.folder_2x2_background_anim_color_dark)
        } else {
            mNormalBackgroundColor = ContextCompat.getColor(context, R.color.folder_2x2_background_normal_color_light)
            mAnimBackgroundColor = ContextCompat.getColor(context, R.color.folder_2x2_background_anim_color_light)
        }
        mRadius = RoundedCornerEnforcement.computeEnforcedRadius(context)
        initPaint()
        // These go through the open setters, so a subclass override runs during construction.
        setHeightOffset(0.0f)
        setWidthOffset(0.0f)
    }
}
