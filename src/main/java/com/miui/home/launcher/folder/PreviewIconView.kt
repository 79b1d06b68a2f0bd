/*
 * Shows one app icon inside a folder preview. Each measure pass resets a uniform padding from the
 * icon size provider, and new-icon devices add extra padding based on the measured height. When
 * the buddy info is a ProgressShortcutInfo with a bitmap, onDraw paints that bitmap with its
 * progress through ApplicationProgressProcessor, scaled into the padded area, in place of the
 * view's own drawable.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.miui.home.launcher.DeviceConfig
import com.miui.home.launcher.ShortcutInfo
import com.miui.home.launcher.common.IconSizeProvider
import com.miui.home.launcher.common.LauncherIconSizeProvider
import com.miui.home.launcher.progress.ApplicationProgressProcessor
import com.miui.home.launcher.progress.ProgressShortcutInfo

class PreviewIconView : AppCompatImageView {

    private lateinit var mContext: Context
    var mBuddyInfo: ShortcutInfo? = null
    private var progressIconPadding = 0
    /**
     * Reassigned with the same singleton in every constructor.
     */
    private var mIconSizeProvider: IconSizeProvider = LauncherIconSizeProvider.getInstance()

    constructor(context: Context) : super(context){
        mContext = context
        mIconSizeProvider = LauncherIconSizeProvider.getInstance()
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        mContext = context
        mIconSizeProvider = LauncherIconSizeProvider.getInstance()
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        mContext = context
        mIconSizeProvider = LauncherIconSizeProvider.getInstance()
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * measuredHeight is read before super.onMeasure, so it holds the previous pass's height, which
     * is 0 on the first measure.
     */
    private fun setItemPadding() {
        var padding: Int = mIconSizeProvider.getFolderPreviewItemPadding()
        if (DeviceConfig.isNewIcons()) {
            padding += DeviceConfig.getIconImageViewPadding(context.resources, measuredHeight)
        }
        setPadding(padding, padding, padding, padding)
    }

    override fun onDraw(canvas: Canvas) {
        // Only progress items take the custom path; all others draw the normal image drawable.
        if (mBuddyInfo != null && mBuddyInfo is ProgressShortcutInfo) {
            val bitmap =
                if (mBuddyInfo != null) mBuddyInfo!!.iconBitmap else null
            if (bitmap != null) {
                canvas.save()
                // The padding is computed on the first progress draw and kept while nonzero.
                // Without new icons it stays 0, so the bitmap fills the whole view.
                if (DeviceConfig.isNewIcons() && progressIconPadding == 0) {
                    val padding = mIconSizeProvider.getFolderPreviewItemPadding()
                    progressIconPadding =
                        padding + DeviceConfig.getIconImageViewPadding(context.resources, measuredHeight)
                }
                canvas.translate(
                    progressIconPadding.toFloat(),
                    progressIconPadding.toFloat()
                )
                // This maps the bitmap onto the padded area. For example, a 100 px view with
                // padding 10 and a 192 px bitmap scales by 80/192, about 0.42.
                canvas.scale(
                    (width - 2 * progressIconPadding).toFloat() / mBuddyInfo!!.iconBitmap.width,
                    (height - 2 * progressIconPadding).toFloat() / mBuddyInfo!!.iconBitmap.height
                )
                ApplicationProgressProcessor.drawProgressIcon(
                    mContext,
                    canvas,
                    mBuddyInfo!!.iconBitmap,
                    (mBuddyInfo as ProgressShortcutInfo).mProgressPercent
                )
                // Restoring undoes the translate and scale. Returning early skips super.onDraw, so
                // the image drawable is not painted over the progress icon.
                canvas.restore()
                return
            }
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Padding must be set before super.onMeasure so the measured size accounts for it.
        setItemPadding()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
