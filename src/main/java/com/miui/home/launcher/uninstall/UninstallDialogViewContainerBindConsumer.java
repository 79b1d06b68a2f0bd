/*
 * Adapts a container method to a java.util.function.Consumer: it captures an async inflater, a
 * plain inflater and a shortcut, and each value accepted is handed to the container together with
 * those three captured values.
 */
package com.miui.home.launcher.uninstall;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.miui.home.launcher.ShortcutInfo;

import java.util.function.Consumer;

public final class UninstallDialogViewContainerBindConsumer implements Consumer {
    private final UninstallDialogViewContainer container;
    private final AsyncLayoutInflater asyncLayoutInflater;
    private final LayoutInflater layoutInflater;
    private final ShortcutInfo shortcutInfo;

    public UninstallDialogViewContainerBindConsumer(UninstallDialogViewContainer uninstallDialogViewContainer, AsyncLayoutInflater asyncLayoutInflater, LayoutInflater layoutInflater, ShortcutInfo shortcutInfo) {
        this.container = uninstallDialogViewContainer;
        this.asyncLayoutInflater = asyncLayoutInflater;
        this.layoutInflater = layoutInflater;
        this.shortcutInfo = shortcutInfo;
    }

    @Override
    public final void accept(Object obj) {
        // The parameter is a raw Object cast to Drawable, so anything else passed in throws
        // ClassCastException before the container is reached, while null passes the cast.
        this.container._lambda$bindShortcut$1$UninstallDialogViewContainer(this.asyncLayoutInflater, this.layoutInflater, this.shortcutInfo, (Drawable) obj);
    }
}
