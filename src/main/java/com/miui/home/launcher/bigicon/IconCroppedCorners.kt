/*
 * Processes icon bitmaps with two shared Paint objects: croppedCorners masks a bitmap to a rounded
 * rectangle, and croppedToSizeOfView scales one to cover a view's size, centres it and crops the
 * overflow. When either one makes a new bitmap it recycles the input, so callers must not use the
 * passed bitmap afterwards.
 */
package com.miui.home.launcher.bigicon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log

object IconCroppedCorners {

    private lateinit var mCornerPaint: Paint
    private var mViewSizePaint: Paint = Paint()

    init {
        mViewSizePaint.isAntiAlias = true
        mViewSizePaint.isFilterBitmap = true

        mCornerPaint = Paint()
        mCornerPaint.isAntiAlias = true
        mCornerPaint.color = Color.BLACK
    }

    fun croppedCorners(iconBmp: Bitmap, roundRadius: Float): Bitmap {
        return try {
            val output = Bitmap.createBitmap(iconBmp.width, iconBmp.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            canvas.drawARGB(0, 0, 0, 0)
            // The shared paint still holds SRC_IN from the last call, so it is cleared before the
            // black mask is drawn.
            mCornerPaint.xfermode = null
            canvas.drawRoundRect(RectF(0f, 0f, iconBmp.width.toFloat(), iconBmp.height.toFloat()), roundRadius, roundRadius, mCornerPaint)
            // SRC_IN keeps the icon's pixels only where the rounded mask was drawn, which leaves
            // the corners transparent.
            mCornerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            val rect = Rect(0, 0, iconBmp.width, iconBmp.height)
            canvas.drawBitmap(iconBmp, rect, rect, mCornerPaint)
            iconBmp.recycle()
            output
        } catch (e: Exception) {
            iconBmp
        }

    }

    fun croppedToSizeOfView(viewWidth: Int, viewHeight: Int, resIconBmp: Bitmap): Bitmap {
        val resIconWith = resIconBmp.width
        val resIconHeight = resIconBmp.height
        val scaleX = viewWidth.toFloat() / resIconWith
        val scaleY = viewHeight.toFloat() / resIconHeight
        // Taking the larger ratio makes the icon cover the view: a 100x100 view and a 50x80 bitmap
        // give scale 2, so the bitmap is drawn at 100x160 with deltaY -30, cropping 30 px at the
        // top and bottom.
        val allScale = scaleX.coerceAtLeast(scaleY)
        // At a scale of exactly 1 the input itself is returned and is not recycled.
        if (allScale == 1f) return resIconBmp
        val scaleMatrix = Matrix()
        scaleMatrix.postScale(allScale, allScale)
        val deltaX = (viewWidth - (resIconWith * allScale)) / 2
        val deltaY = (viewHeight - (resIconHeight * allScale)) / 2
        val resultBmp = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(resultBmp)
        resultCanvas.translate(deltaX, deltaY)
        resultCanvas.drawBitmap(resIconBmp, scaleMatrix, mViewSizePaint)
        resultCanvas.translate(0f, 0f)
        Log.d("BigIconUtil", "viewWidth = $viewWidth viewHeight = $viewHeight resIconWidth = $resIconWith resIconHeight = $resIconHeight allScale = " + allScale)
        resIconBmp.recycle()
        return resultBmp
    }
}
