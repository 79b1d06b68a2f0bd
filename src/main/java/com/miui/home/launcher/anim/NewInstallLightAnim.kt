package com.miui.home.launcher.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.PathInterpolator

/**
 * The light that sweeps once over the icon of a newly installed app when its new-install mark
 * appears: a soft white band crossing the icon from its left to its right edge, drawn in the
 * icon's overlay. Once the sweep ends the light goes and mAnimFinishCallback runs.
 */
class NewInstallLightAnim(private val target: View) {
    @JvmField
    var mAnimFinishCallback: Runnable? = null
    private var animator: ValueAnimator? = null
    private val light = LightDrawable()

    fun start() {
        val pathInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        light.setBounds(0, 0, target.width, target.height)
        target.overlay.add(light)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            interpolator = pathInterpolator
            addUpdateListener { light.progress = it.animatedValue as Float }
            addListener(NewInstallLightAnimStartLambda1(this@NewInstallLightAnim, pathInterpolator))
            start()
        }
    }

    fun release() {
        animator = null
        target.overlay.remove(light)
    }

    private class LightDrawable : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        var progress = 0f
            set(value) {
                field = value
                invalidateSelf()
            }

        override fun draw(canvas: Canvas) {
            val band = bounds.width() / 3f
            val x = bounds.left - band + (bounds.width() + band) * progress
            paint.shader = LinearGradient(x, 0f, x + band, 0f, intArrayOf(0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF), null, Shader.TileMode.CLAMP)
            canvas.drawRect(x, bounds.top.toFloat(), x + band, bounds.bottom.toFloat(), paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        private const val DURATION = 800L
    }
}
