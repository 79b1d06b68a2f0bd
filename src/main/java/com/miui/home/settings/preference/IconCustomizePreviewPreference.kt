/*
 * Shows a preview of the launcher's first three rows of icons drawn over a crop of the current
 * wallpaper. initPreviewApp and initPreviewBackground each do their loading on the computation
 * scheduler and deliver the result on the main thread. The app list goes straight to the adapter,
 * while the wallpaper drawable is stored and notifyChanged triggers a rebind. onBindViewHolder
 * sizes the container, sets up a grid with one column per launcher cell, and applies no-word mode,
 * the adapter and the stored background. onDestroyView disposes both pending loads.
 */
package com.miui.home.settings.preference

import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Process
import android.util.AttributeSet
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miui.home.R
import com.miui.home.launcher.AppInfo
import com.miui.home.launcher.Application
import com.miui.home.launcher.DeviceConfig
import com.miui.home.launcher.IconProvider
import com.miui.home.launcher.common.LauncherActivityInfoComparator
import com.miui.home.launcher.common.Utilities
import com.miui.home.launcher.wallpaper.WallpaperManagerCompat
import com.miui.home.library.compat.LauncherAppsCompat
import com.miui.home.settings.IconCustomizePreviewAdapter

import io.reactivex2.Observable
import io.reactivex2.android.schedulers.AndroidSchedulers
import io.reactivex2.disposables.Disposable
import io.reactivex2.functions.Consumer
import io.reactivex2.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections

import kotlin.TypeCastException

class IconCustomizePreviewPreference(context: Context, attributeSet: AttributeSet) :
    Preference(context, attributeSet) {

    private lateinit var mAdapter: IconCustomizePreviewAdapter
    private var mAppsDisposable: Disposable? = null
    private var mBackground: Drawable? = null
    /**
     * Only passed to the adapter in onBindViewHolder, so a change shows after the next bind.
     */
    private var mInNoWordMode: Boolean = false
    private var mIconProvider: IconProvider? = null
    /**
     * Set by onBindViewHolder and read by getWallpaperTopArea for the crop size. Before a bind,
     * the !! there throws inside the try, and the default color drawable is used instead.
     */
    private var mPreviewContainer: View? = null
    private var mPreviewRecyclerView: RecyclerView? = null
    private var mWallpaperDisposable: Disposable? = null

    init {
        layoutResource = R.layout.icon_customize_preview_preference
        mAdapter = IconCustomizePreviewAdapter(context)
        mIconProvider = IconProvider.newInstance(context)
    }

    /**
     * Sorts with LauncherActivityInfoComparator and keeps at most three rows' worth. For example,
     * with 4 columns it takes the first 12 activities, or all 7 if only 7 exist.
     */
    private fun getPreviewApps(): List<AppInfo> {
        val activityList =
            LauncherAppsCompat.getInstance(context).getActivityList(null, Process.myUserHandle())
        Collections.sort(activityList, LauncherActivityInfoComparator(context))
        val subList =
            activityList.subList(0, Math.min(DeviceConfig.getCellCountX() * 3, activityList.size))
        val mutableList: MutableList<AppInfo> = ArrayList()
        val list = subList as List<LauncherActivityInfo>
        for (activityInfo in list) {
            val appInfo = AppInfo(context, activityInfo, activityInfo.user)
            appInfo.iconDrawable = if (mIconProvider != null) mIconProvider!!.getActivityIcon(
                activityInfo
            ) else null
            mutableList.add(appInfo)
        }
        return mutableList
    }

    /**
     * Crops the top-left corner of the wallpaper to the container size and scales it by half. For
     * example, a 1080 by 945 container over a 1440 by 3200 wallpaper yields about 540 by 473. A
     * zero-sized container before layout makes createBitmap throw, which also falls back to the
     * color.
     */
    private fun getWallpaperTopArea(): Drawable {
        val context: Context = Application.getInstance()
        try {
            val wallpaperManagerCompat: WallpaperManagerCompat =
                WallpaperManagerCompat.getInstance(context)
            val currentWallpaper: Bitmap? = wallpaperManagerCompat.getCurrentWallpaper()
            if (currentWallpaper != null) {
                val matrix = Matrix()
                matrix.setScale(0.5f, 0.5f)
                return BitmapDrawable(
                    context.resources,
                    Bitmap.createBitmap(
                        currentWallpaper, 0, 0,
                        Math.min(
                            mPreviewContainer!!.width,
                            currentWallpaper.width
                        ), Math.min(
                            mPreviewContainer!!.height,
                            currentWallpaper.height
                        ), matrix, true
                    )
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ColorDrawable(context.getColor(R.color.icon_customize_preview_default_color))
    }

    private fun onLoadPreviewApps(list: List<AppInfo>) {
        if (mAdapter != null) {
            mAdapter!!.setList(list)
        }
    }

    /**
     * notifyChanged leads to a rebind, and onBindViewHolder then puts this drawable on the
     * container.
     */
    private fun onLoadPreviewBackground(drawable: Drawable) {
        mBackground = drawable
        notifyChanged()
    }

    fun initPreviewApp() {
        // The disposable is kept so onDestroyView can cancel a load still in progress.
        mAppsDisposable = Utilities.subscribeToObservable(
            Observable.fromCallable<List<AppInfo>> { this.getPreviewApps() }
                .subscribeOn(
                    Schedulers.computation()
                ).observeOn(AndroidSchedulers.mainThread()),
            Consumer<List<AppInfo>> { list: List<AppInfo>? ->
                if (list != null) {
                    this.onLoadPreviewApps(list)
                }
            },
            "IconCustomizePreviewPreference initPreviewApp"
        )
    }

    fun initPreviewBackground() {
        mWallpaperDisposable = Utilities.subscribeToObservable(
            Observable.fromCallable<Drawable> { this.getWallpaperTopArea() }
                .subscribeOn(
                    Schedulers.computation()
                ).observeOn(AndroidSchedulers.mainThread()),
            Consumer<Drawable> { drawable: Drawable? ->
                if (drawable != null) {
                    this.onLoadPreviewBackground(drawable)
                }
            },
            "IconCustomizePreviewPreference initPreviewBackground"
        )
    }

    override fun onBindViewHolder(preferenceViewHolder: PreferenceViewHolder?) {
        super.onBindViewHolder(preferenceViewHolder)
        mPreviewContainer = preferenceViewHolder?.itemView
        if (mPreviewContainer?.layoutParams != null) {
            // Container height is three and a half cell heights; for example, a 270 px cell gives
            // 945 px.
            mPreviewContainer!!.layoutParams.height = (DeviceConfig.getCellHeight() * 3.5).toInt()
        }
        val findViewById = preferenceViewHolder?.findViewById(R.id.icon_preview_grid)
        if (findViewById == null) throw TypeCastException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView")
        mPreviewRecyclerView = findViewById as RecyclerView
        mPreviewRecyclerView?.apply {
            itemAnimator = null
            // The column count equals the launcher's cells per row, matching the three rows' worth
            // of apps that getPreviewApps loads.
            layoutManager = GridLayoutManager(
                this@IconCustomizePreviewPreference.context,
                DeviceConfig.getCellCountX()
            )
        }
        mAdapter.setInNoWordMode(mInNoWordMode)
        mPreviewRecyclerView?.adapter = mAdapter
        mPreviewContainer?.background = mBackground
    }

    /**
     * After disposal, a pending load no longer calls back into this preference.
     */
    fun onDestroyView() {
        if (mAppsDisposable != null && !mAppsDisposable!!.isDisposed) {
            mAppsDisposable!!.dispose()
        }
        if (mWallpaperDisposable != null && !mWallpaperDisposable!!.isDisposed) {
            mWallpaperDisposable!!.dispose()
        }
    }

    /**
     * Unlike no-word mode, the scale is forwarded to the adapter immediately without waiting for a
     * rebind.
     */
    fun onIconScaleChange(scale: Float) {
        mAdapter.setIconScale(scale)
    }

    fun setInNoWordMode(inNoWordMode: Boolean) {
        mInNoWordMode = inNoWordMode
    }
}
