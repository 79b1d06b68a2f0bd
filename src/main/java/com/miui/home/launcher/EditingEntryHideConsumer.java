/*
 * Consumer that hands each accepted IFolme object to
 * _lambda$hideWithFolmeAnim$1$EditingEntryThumbnailView on the stored thumbnail view. Input of any
 * other type fails the cast.
 */
package com.miui.home.launcher;

import java.util.function.Consumer;

import miuix.animation.IFolme;

public final class EditingEntryHideConsumer implements Consumer {
    private final EditingEntryThumbnailView f$0;

    public EditingEntryHideConsumer(EditingEntryThumbnailView editingEntryThumbnailView) {
        this.f$0 = editingEntryThumbnailView;
    }

    public final void accept(Object obj) {
        this.f$0._lambda$hideWithFolmeAnim$1$EditingEntryThumbnailView((IFolme) obj);
    }
}
