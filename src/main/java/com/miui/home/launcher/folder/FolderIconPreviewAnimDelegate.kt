/*
 * Runs Folme spring animations over a folder preview's item views. hidePreviewIcon fades each item
 * out and shrinks it to 0.9 scale. When the last item's animation completes or is cancelled, a
 * listener asks the preview container to load item icons. showPreviewIcon brings items back to
 * full scale and opacity, with separate ease settings for scale and alpha. The listener is passed
 * to stash with its config and handed to recycle when it fires. It reaches its collaborators only
 * through weak references, so a pending animation does not keep them reachable.
 */
package com.miui.home.launcher.folder

import android.view.View
import com.miui.home.launcher.FolderInfo
import com.miui.home.launcher.IconCache
import com.miui.home.library.utils.AsyncTaskExecutorHelper
import java.lang.ref.WeakReference
import miuix.animation.Folme
import miuix.animation.base.AnimConfig
import miuix.animation.base.AnimSpecialConfig
import miuix.animation.controller.AnimState
import miuix.animation.listener.TransitionListener
import miuix.animation.listener.UpdateInfo
import miuix.animation.property.ViewProperty

class FolderIconPreviewAnimDelegate : BaseRecycleAbleFolmeAnim() {
    // -2 selects the spring physics ease
    private val mShowAnimAlphaConfig =
        AnimSpecialConfig().setEase(
            -2,
            0.9f,
            0.3f
        ) as AnimSpecialConfig
    /**
     * Scale uses 0.65 as its first ease parameter where alpha uses 0.9, so the two properties
     * settle on separate curves.
     */
    private val mShowAnimScaleConfig =
        AnimSpecialConfig().setEase(
            -2,
            0.65f,
            0.3f
        ) as AnimSpecialConfig

    /**
     * Shared, listener-free config used by every item except the last in hidePreviewIcon.
     */
    private val mHideAnimConfig = AnimConfig().setEase(-2, 0.95f, 0.2f)

    /**
     * Hide target: fully transparent at 90% scale; showPreviewIcon's target reverses all three
     * values.
     */
    private val mHideState = AnimState("hide_preview_icon")
        .add(ViewProperty.ALPHA, 0f)
        .add(
            ViewProperty.SCALE_X,
            0.9f
        )
        .add(ViewProperty.SCALE_Y, 0.9f)

    private val mShowState = AnimState("show_preview_icon")
        .add(ViewProperty.SCALE_X, 1f)
        .add(ViewProperty.SCALE_Y, 1f)
        .add(ViewProperty.ALPHA, 1f)

    fun hidePreviewIcon(
        preview: BaseFolderIconPreviewContainer2X2,
        mPvChildList: List<FolderPreviewIconView>,
        info: FolderInfo,
        iconCache: IconCache,
        usePredict: Boolean,
        serialExecutor: AsyncTaskExecutorHelper.SerialExecutor,
        whitAnim: Boolean
    ) {
        // Every item gets a listener. Only the last item's animation carries it, stashed with its
        // own config, so the load runs once per call. An empty list hides nothing and
        // never loads.
        var i = 0
        for (item in mPvChildList) {
            // Default to the shared config so that only one animation per call fires the load
            // listener.
            var hideAnimConfig: AnimConfig = mHideAnimConfig

            val listener =
                LoadItemIconsTransitionListener(
                    this,
                    preview,
                    info,
                    iconCache,
                    usePredict,
                    serialExecutor,
                    whitAnim
                )
            // The last item gets a fresh config. Adding the listener to the shared mHideAnimConfig
            // would leave it attached for later calls and fire it for every item.
            if (i == mPvChildList.size - 1) {
                hideAnimConfig =
                    AnimConfig()
                        .setEase(-2, 0.95f, 0.2f)
                        .addListeners(listener)
                stash(hideAnimConfig, listener)
            }

            // An item still mid-show is animated straight to the hide state from wherever it
            // currently is.
            Folme.useAt(item).state().to(mHideState, hideAnimConfig)
            i++
        }
    }

    fun showPreviewIcon(mPvChildList: List<FolderPreviewIconView>) {
        for (item in mPvChildList) {
            // A new config is built per item. The special scale and alpha eases are attached per
            // property.
            val config = AnimConfig()
                .setSpecial(ViewProperty.SCALE_X, mShowAnimScaleConfig)
                .setSpecial(ViewProperty.SCALE_Y, mShowAnimScaleConfig)
                .setSpecial(ViewProperty.ALPHA, mShowAnimAlphaConfig)
            Folme.useAt(item).state().to(mShowState, config)
        }
    }


    /**
     * Fires the icon load once the hide animation ends, whether it finishes or is interrupted.
     */
    private class LoadItemIconsTransitionListener(
        delegate: FolderIconPreviewAnimDelegate,
        pre: BaseFolderIconPreviewContainer2X2,
        info: FolderInfo,
        iconCache: IconCache,
        usePredict: Boolean,
        executor: AsyncTaskExecutorHelper.SerialExecutor,
        whitAnim: Boolean
    ) : TransitionListener() {
        /**
         * Weak references let the view, folder info, cache and executor be collected even while an
         * animation still holds this listener.
         */
        private val mDelegateRef =
            WeakReference(delegate)
        private val mPreContainerRef =
            WeakReference(pre)
        private val mFolderInfoRef =
            WeakReference(info)
        private val mIconCacheRef =
            WeakReference(iconCache)
        /**
         * The flags are plain values, so they are stored directly.
         */
        private val mUsePredict = usePredict
        private val mSerialExecutor =
            WeakReference(executor)
        private val mWhitAnim = whitAnim

        private fun runLoadAction() {
            // recycle runs before the null checks, so the listener is handed back even when a
            // referent has been collected and the load is skipped.
            mDelegateRef.get()?.recycle(this)
            val pre = mPreContainerRef.get() ?: return
            val info = mFolderInfoRef.get() ?: return
            val iconCache = mIconCacheRef.get() ?: return
            val executor = mSerialExecutor.get() ?: return
            val usePredict = mUsePredict
            pre.runLoadAction(info, iconCache, usePredict, executor, mWhitAnim)
        }

        /**
         * A cancelled hide still triggers the load, so icons are not left unloaded when the
         * animation is interrupted.
         */
        override fun onCancel(toTag: Any?) {
            super.onCancel(toTag)
            runLoadAction()
        }

        override fun onComplete(toTag: Any?) {
            super.onComplete(toTag)
            runLoadAction()
        }

        /**
         * Only forwards to the base class; per-frame updates trigger nothing here.
         */
        override fun onUpdate(
            fromTag: Any?,
            updateList: MutableCollection<UpdateInfo>?
        ) {
            super.onUpdate(fromTag, updateList)
        }


    }
}
