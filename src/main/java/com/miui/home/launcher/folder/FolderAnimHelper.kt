/*
 * Static helpers for folder animation: two scale views through Folme state animations, and four
 * pick spring response and damping from integer mods settings.
 */
package com.miui.home.launcher.folder

import android.view.View
import com.miui.home.launcher.DeviceConfig
import com.mmetma.mods
import miuix.animation.Folme
import miuix.animation.IStateStyle
import miuix.animation.property.ViewProperty

class FolderAnimHelper {

    companion object {

        /**
         * Opening scales to 1.05, or to 1.03 when 1.05 times the measured width exceeds two cell
         * widths; closing returns to 1. Example: width 300 and cell width 140 give 315 > 280, so
         * 1.03.
         */
        fun scaleIconContainerBg(view: View?, isOpen: Boolean) {
            Folme.useAt(view).state().to(
                ViewProperty.SCALE_X,
                if (isOpen) if (isBgScaleTooBig(view)) 1.03f else 1.05f else 1f,
                ViewProperty.SCALE_Y,
                if (isOpen) if (isBgScaleTooBig(view)) 1.03f else 1.05f else 1f
            )
        }

        private fun isBgScaleTooBig(view: View?): Boolean {
            var bgScale = 1.05f
            // A null view counts as not too big, which selects 1.05.
            return view?.let {
                it.measuredWidth * bgScale > DeviceConfig.getCellWidth() * 2
            } ?: false
        }

        /**
         * Each preview child goes to 1.02 when zooming in and to 1 otherwise; a null container or
         * child list does nothing.
         */
        fun scaleEachIcon(previewContainer: BaseFolderIconPreviewContainer2X2?, zoomin: Boolean) {
            previewContainer?.let { pc ->
                pc.mPvChildList?.let { list ->
                    for (item in list) {
                        val frame = item as FolderPreviewIconView
                        Folme.useAt(frame).state().to(
                            ViewProperty.SCALE_X,
                            if (zoomin) 1.02f else 1f,
                            ViewProperty.SCALE_Y,
                            if (zoomin) 1.02f else 1f
                        )
                    }
                }
            }
        }

        /**
         * The result depends only on the folder_close_bounce setting, not on isOpen: 0 gives 0.25,
         * any other value gives 0.5.
         */
        fun getFolderAnimResponse(isOpen: Boolean): Float {
            return if (mods.getInt("folder_close_bounce") == 0) {
                0.25f
            } else {
                0.5f
            }
        }

        fun getFolderAnimResponseOpen(isOpen: Boolean): Float {
            return if (mods.getInt("folder_open_bounce") == 0) {
                0.25f
            } else {
                0.5f
            }
        }

        /**
         * Damping pairs with the matching response: bounce setting 0 gives 1; otherwise 0.75 here
         * and 0.6 for opening.
         */
        fun getFolderAnimDamping(isOpen: Boolean): Float {
            return if (mods.getInt("folder_close_bounce") == 0) {
                1f
            } else {
                0.75f
            }
        }

        fun getFolderAnimDampingOpen(isOpen: Boolean): Float {
            return if (mods.getInt("folder_open_bounce") == 0) {
                1f
            } else {
                0.6f
            }
        }
    }


}
