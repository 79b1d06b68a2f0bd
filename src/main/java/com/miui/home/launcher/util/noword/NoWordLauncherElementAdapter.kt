/*
 * Lets a launcher view hide its normal title and paint a centered substitute title over its icon
 * while no-word mode is on and the workspace is in normal editing mode. On attach or
 * finish-inflate, it looks up the title, icon and icon container through the subclass id hooks and
 * then applies the current edit state. Edit-mode changes go through onEditModeChange, which posts
 * an alpha change to the UI thread and invalidates the view. While drawing, preDrawChild marks the
 * title container with -1000 when its own drawing is skipped, and afterDrawChild paints the
 * substitute title, whose text and position stay cached until the width or title changes.
 */
package com.miui.home.launcher.util.noword

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.miui.home.R
import com.miui.home.launcher.ItemInfo
import com.miui.home.launcher.Launcher
import com.miui.home.launcher.allapps.LauncherModeController
import com.miui.home.launcher.common.Utilities
import com.miui.home.launcher.util.DimenUtils1X

abstract class NoWordLauncherElementAdapter<V : View>(val mBindElement: V) : NoWordLauncherElementContent {
    /**
     * The text size is the workspace icon text size times the current mode's shortcut title scale,
     * and the text is center-aligned, so mDrawTitleX is the center of the text.
     */
    private val mForegroundTextPaint: TextPaint
    private var mTitle: TextView? = null
    private var mIcon: View? = null
    /**
     * Holds the text actually drawn, which may be ellipsized; it starts empty, so the first layout
     * always computes it.
     */
    private var mDrawTitle: String
    /**
     * Set through setCanChangeCanvasAlphaWhenDrawIcon; when false, neither the alpha change nor
     * the foreground title applies.
     */
    private var mIsCanChangeCanvasAlphaWhenDrawIcon: Boolean
    private var mTitleMarginBottom: Int = 0
    private var mTitleMarginHorizontal: Int = 0
    private var mDrawTitleX: Float = 0.toFloat()
    private var mDrawTitleY: Float = 0.toFloat()
    /**
     * The width the cached title was fitted to; together with mDrawTitle it decides whether
     * initDrawTitleConfig can reuse its last result.
     */
    private var mDrawTitleRegionMaxWidth = 0f
    private var mIconContainer: View? = null
    /**
     * Found on the first attach from the parent view; while it is null, isLauncherInEdit is false.
     */
    private var mLauncher: Launcher? = null

    init {
        mForegroundTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mForegroundTextPaint.textSize = DimenUtils1X.getDimensionPixelSize(mBindElement.context, "workspace_icon_text_size") * LauncherModeController.getCurrentMode().shortcutTitleScale
        val color = ContextCompat.getColor(mBindElement.context, R.color.icon_text_no_word_color)
        mForegroundTextPaint.color = color
        mForegroundTextPaint.textAlign = Paint.Align.CENTER
        val resources = mBindElement.context.resources
        mTitleMarginBottom = resources.getDimensionPixelSize(R.dimen.no_word_title_margin_bottom)
        mTitleMarginHorizontal = resources.getDimensionPixelSize(R.dimen.no_word_title_margin_horizontal)
        mDrawTitle = ""
        mIsCanChangeCanvasAlphaWhenDrawIcon = true
        mBindElement.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                if (mLauncher == null) {
                    if (mBindElement.parent is View) {
                        mLauncher = Launcher.getLauncher(mBindElement.parent as View)
                    }
                }
                initBindElementChild()
            }

            override fun onViewDetachedFromWindow(view: View) {

            }
        })
    }

    fun invalidateBindElement() {
        if (isNoWordModel) {
            val bindElement = invalidateViewWhenEditModeChange()
            bindElement?.invalidate()
        }
    }

    fun onBindElementFinishInflate() {
        initBindElementChild()
    }

    fun invalidateBindElementWhenLauncherInEditMode() {
        if (isNoWordModel && isLauncherInEdit) {
            val bindElement = invalidateViewWhenEditModeChange()
            bindElement?.invalidate()
        }
    }

    /**
     * Fills only the child references that are still null, so repeated calls from attach and
     * finish-inflate do not look them up again; it then reapplies the edit-mode state.
     */
    private fun initBindElementChild() {
        if (mTitle == null) {
            mTitle = mBindElement.findViewById(titleViewId()) as TextView?
        }
        if (mIcon == null) {
            mIcon = iconView()
        }
        if (mIconContainer == null) {
            mIconContainer = mBindElement.findViewById(iconContainerId())
        }

        onEditModeChange(isLauncherInEdit)
    }

    /**
     * Recomputes alpha eligibility from the live launcher state and then invalidates the view so
     * the title is redrawn.
     */
    fun onEditModeChange(isLauncherInEdit: Boolean) {
        val canChangeCanvasAlpha = isCanChangeAlphaWhenEditModeChange
        changeViewAlpha(canChangeCanvasAlpha)
        invalidateBindElement()
    }

    /**
     * Runs ChangeViewAlphaRunnable through the launcher's UI-thread helper.
     */
    open fun changeViewAlpha(canChangeAlpha: Boolean) {
        Utilities.useLauncherToRunOnUiThread(ChangeViewAlphaRunnable(this, canChangeAlpha))
    }

    /**
     * True only when no-word mode is on, the workspace is in normal editing mode, the element is
     * not a hotseat item, and the draw flag is set.
     */
    open val isCanChangeAlphaWhenEditModeChange: Boolean
        get() = Utilities.isNoWordModel() && isLauncherInEdit && !isHotseatsItemIcon() && mIsCanChangeCanvasAlphaWhenDrawIcon

    /**
     * Containers -101, -102 and -103 on an ItemInfo tag count as hotseat; any other container, or
     * a tag that is not an ItemInfo, gives false.
     */
    private fun isHotseatsItemIcon(): Boolean {
        val tag = mBindElement.tag
        if (tag is ItemInfo) {
            val container = tag.container
            if (container == -101L || container == -102L || container == -103L) {
                return true
            }
        }
        return false
    }

    fun setCanChangeCanvasAlphaWhenDrawIcon(isCanChange: Boolean) {
        mIsCanChangeCanvasAlphaWhenDrawIcon = isCanChange
        changeViewAlpha(isCanChangeAlphaWhenEditModeChange)
    }

    /**
     * Paints after the children have drawn; the icon is fetched here if attach has not yet
     * provided it.
     */
    fun afterDrawChild(canvas: Canvas, skipForeground: Boolean) {
        if (mIcon == null) {
            mIcon = iconView()
        }
        if (mIcon != null && !skipForeground && isLauncherInEdit && Utilities.isNoWordModel() && mIsCanChangeCanvasAlphaWhenDrawIcon && canDrawForegroundTitle()) {
            initDrawTitleConfig(mIcon!!)
            canvas.drawText(mDrawTitle, mDrawTitleX, mDrawTitleY, mForegroundTextPaint)
        }
    }

    /**
     * Returns -1000 for the title container when its normal drawing is skipped, and -1 for every
     * other child.
     */
    fun preDrawChild(child: View): Int {
        if (isSkipTitleDraw && child.id == titleViewContainerId()) {
            return -1000
        }
        return -1
    }

    private val isLauncherInEdit: Boolean
        get() {
            // Needs a launcher found on attach and a workspace that exists and is in normal
            // editing mode.
            return mLauncher != null && mLauncher!!.workspace != null && mLauncher!!.workspace.isInNormalEditingMode
        }

    private fun initDrawTitleConfig(icon: View) {
        val title = mTitle?.text.toString()
        Log.d("NoWordSettingHelper", "titleText = $title , mDrawTitle = $mDrawTitle")
        if (mIconContainer != null) {
            val containerHeight = mIconContainer!!.height
            // Returns before touching the cache while the container is not laid out, so the next
            // draw tries again.
            if (containerHeight <= 0) {
                return
            }
            // Example: an icon width of 120 and a horizontal margin of 8 give a maximum title
            // width of 104.
            val drawTitleRegionMaxWidth = icon.width - 2f * mTitleMarginHorizontal
            if (mDrawTitleRegionMaxWidth == drawTitleRegionMaxWidth) {
                if (mDrawTitle.isNotEmpty() && mDrawTitle == title) {
                    return
                }
            }
            mDrawTitleRegionMaxWidth = drawTitleRegionMaxWidth
            mDrawTitle = title
            val iconLayoutParams = icon.layoutParams
            var bottomMargin = 0
            if (iconLayoutParams is ViewGroup.MarginLayoutParams) {
                bottomMargin = iconLayoutParams.bottomMargin
            }
            // Only a centered icon shifts the title up. FrameLayout and LinearLayout gravity must
            // equal Gravity.CENTER exactly, while RelativeLayout counts CENTER_IN_PARENT or
            // CENTER_VERTICAL as centered.
            var iconGravity = Gravity.NO_GRAVITY
            if (iconLayoutParams is FrameLayout.LayoutParams) {
                iconGravity = iconLayoutParams.gravity
            } else if (iconLayoutParams is LinearLayout.LayoutParams) {
                iconGravity = iconLayoutParams.gravity
            } else if (iconLayoutParams is RelativeLayout.LayoutParams) {
                if (iconLayoutParams.getRule(RelativeLayout.CENTER_IN_PARENT) == RelativeLayout.TRUE
                        || iconLayoutParams.getRule(RelativeLayout.CENTER_VERTICAL) == RelativeLayout.TRUE) {
                    iconGravity = Gravity.CENTER
                }
            }
            var centerOffset = 0f
            if (iconGravity == Gravity.CENTER) {
                // The empty space below a centered icon; for example, a container of 200 and an
                // icon of 140 give 30.
                centerOffset = (containerHeight - icon.height) / 2f
            }
            val f1 = bottomMargin.toFloat()
            val f2 = mTitleMarginBottom.toFloat()
            if (mForegroundTextPaint.measureText(mDrawTitle) > mDrawTitleRegionMaxWidth) {
                // Cuts the text at the end with an ellipsis so it fits the maximum width.
                mDrawTitle = TextUtils.ellipsize(mDrawTitle, mForegroundTextPaint, mDrawTitleRegionMaxWidth, TextUtils.TruncateAt.END).toString()
            }
            mDrawTitleX = mBindElement.width / 2f
            // Example: a container of 200, an offset of 30, a bottom margin of 0, a title margin
            // of 10 and a descent of 5 give a baseline of 155, so the text bottom sits 10 above
            // the icon's bottom edge at 170.
            mDrawTitleY = containerHeight - (centerOffset + f1 + f2) - mForegroundTextPaint.fontMetrics.descent
        }
    }

    private val isSkipTitleDraw: Boolean
        get() = isNoWordModel && (!isLauncherInEdit || !Utilities.isOnlyWidgetNoWordModel() && isLauncherInEdit)

    /**
     * Subclasses may return another view, or null to skip invalidation; the default is the bound
     * element.
     */
    open fun invalidateViewWhenEditModeChange(): View? {
        return mBindElement
    }
}
