package com.miui.home.launcher.util.noword

/**
 * Dims the element's icon while its title is drawn over it (no-word mode in editing), and shows it
 * fully otherwise.
 */
class ChangeViewAlphaRunnable(private val adapter: NoWordLauncherElementAdapter<*>, private val canChangeAlpha: Boolean) : Runnable {
    override fun run() {
        adapter.iconView()?.alpha = if (canChangeAlpha) DIMMED_ICON_ALPHA else 1.0f
    }

    companion object {
        const val DIMMED_ICON_ALPHA = 0.4f
    }
}
