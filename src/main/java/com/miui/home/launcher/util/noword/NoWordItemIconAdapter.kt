package com.miui.home.launcher.util.noword

import android.view.View

import com.miui.home.R
import com.miui.home.launcher.ItemIcon
import com.miui.home.launcher.common.Utilities

/**
 * An item icon (an app or a folder) in no-word mode: its title view is not drawn, and while the
 * screens are edited its title is drawn over the bottom of its icon, whose view is dimmed.
 */
open class NoWordItemIconAdapter(icon: ItemIcon) : NoWordLauncherElementAdapter<ItemIcon>(icon) {
    override fun iconContainerId(): Int {
        return R.id.icon_container
    }

    override fun titleViewId(): Int {
        return R.id.icon_title
    }

    override fun iconView(): View? {
        return mBindElement.findViewById(R.id.icon_icon)
    }

    /** The view dimmed in editing: the icon by default. */
    open fun viewChangeAlphaWhenEditModeChange(): View {
        return iconView() ?: mBindElement
    }

    override fun changeViewAlpha(canChangeAlpha: Boolean) {
        Utilities.useLauncherToRunOnUiThread {
            viewChangeAlphaWhenEditModeChange().alpha = if (canChangeAlpha) ChangeViewAlphaRunnable.DIMMED_ICON_ALPHA else 1.0f
        }
    }
}
