/*
 * Binds a Gadget to the no-word adapter by taking the icon container id, title view id and icon
 * view from the gadget itself.
 */
package com.miui.home.launcher.util.noword

import android.view.View

import com.miui.home.launcher.gadget.Gadget

class NoWordGadgetAdapter(mBindElement: Gadget) : NoWordLauncherElementAdapter<Gadget>(mBindElement) {
    override fun iconContainerId(): Int {
        return mBindElement.iconContainerId()
    }

    override fun titleViewId(): Int {
        return mBindElement.titleViewId()
    }

    override fun iconView(): View? {
        return mBindElement.iconView()
    }

    /**
     * Falls back to the gadget view when the gadget returns null, so callers never get null here.
     */
    public override fun invalidateViewWhenEditModeChange(): View {
        val bindElement = mBindElement.invalidateViewWhenEditModeChange()
        return if (bindElement != null) bindElement else mBindElement
    }
}
