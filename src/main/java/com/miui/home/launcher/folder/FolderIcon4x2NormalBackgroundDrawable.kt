/*
 * Draws a rounded-rectangle fill for a folder background. Colors, corner radius and stroke width
 * are read from resources at construction. The fill is inset by half the stroke width, and
 * setAnimState swaps the fill between the normal and animation colors by rerunning initPaint and
 * invalidating.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import miuix.appcompat.R
import com.miui.home.launcher.widget.RoundedCornerEnforcement

open class FolderIcon4x2NormalBackgroundDrawable(context: Context) : Drawable() {
    private val mPaint = Paint()
    /**
     * These defaults are all overwritten in init from resources before first use.
     */
    private var mAnimBackgroundColor = Color.parseColor("#ffffffff")
    private var mNormalBackgroundColor = Color.parseColor("#80ffffff")
    private var mStrokeColor = Color.parseColor("#1A000000")
    private var mRadius = 46f
    private val mStrokePaint = Paint()
    private var mStrokeWidth = 1f
    private var isAnimStatus = false

    init {
        mNormalBackgroundColor = ContextCompat.getColor(context, miuix.appcompat.R.color.foreground_material_light)
        mAnimBackgroundColor = ContextCompat.getColor(context, miuix.appcompat.R.color.foreground_material_dark)
        mStrokeColor = ContextCompat.getColor(context, R.color.folder_4x2_stroke_color_normal)
        mRadius = RoundedCornerEnforcement.computeEnforcedRadius(context)
        mStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.folder_4x2_normal_background_stroke_width).toFloat()
        // Must follow the resource loads above, because initPaint copies the color and width
        // fields into the paints.
        initPaint()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        // Half the stroke width insets each edge. Bounds 0,0,100,100 with mStrokeWidth 2 give rect
        // 1,1,99,99 and a corner radius of mRadius minus 1, keeping the curve concentric with the
        // outer corner.
        val strokeWidth = mStrokeWidth / 2
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        // The fill spans the full width of the bounds; there is no horizontal inset.
        val horizontalOffset = 0f
        val f = left + strokeWidth
        val f2 = top + strokeWidth
        val f3 = right - strokeWidth - horizontalOffset
        val f4 = bottom - strokeWidth
        val rectF = RectF(f + horizontalOffset, f2, f3, f4)
        canvas.drawRoundRect(rectF, mRadius - strokeWidth, mRadius - strokeWidth, mPaint)
    }

    /**
     * Alpha requests are ignored; transparency comes only from the paint colors and any color
     * filter.
     */
    override fun setAlpha(alpha: Int) {

    }

    /**
     * One filter goes to both paints so fill and stroke are tinted alike.
     */
    override fun setColorFilter(filter: ColorFilter?) {
        mPaint.colorFilter = filter
        mStrokePaint.colorFilter = filter
        invalidateSelf()
    }

    /**
     * Resets color, style, antialiasing and stroke width on both paints each call, so it can be
     * rerun after any state change.
     */
    fun initPaint() {
        mPaint.color = if (isAnimStatus) mAnimBackgroundColor else mNormalBackgroundColor
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true

        mStrokePaint.color = mStrokeColor
        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.strokeWidth = mStrokeWidth
        mStrokePaint.isAntiAlias = true
    }

    /**
     * Updates the fill color at once and requests a redraw; the stroke color stays the same.
     */
    fun setAnimState(animStatus: Boolean) {
        isAnimStatus = animStatus
        initPaint()
        invalidateSelf()
    }
}
