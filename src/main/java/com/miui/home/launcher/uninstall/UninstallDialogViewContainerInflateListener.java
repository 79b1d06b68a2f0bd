/*
 * Bridges the AsyncLayoutInflater finish callback to a static UninstallDialogViewContainer
 * handler, carrying along the androidx Consumer captured at construction.
 */
package com.miui.home.launcher.uninstall;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.util.Consumer;

public final class UninstallDialogViewContainerInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    private final Consumer consumer;

    public UninstallDialogViewContainerInflateListener(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onInflateFinished(View view, int i, ViewGroup viewGroup) {
        // The inflated view, its layout resource id and the parent are forwarded untouched.
        UninstallDialogViewContainer._lambda$inflateShortcutIcon$2(this.consumer, view, i, viewGroup);
    }
}
