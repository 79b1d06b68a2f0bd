package com.miui.home.launcher.interfaces;

/** A view that looks different while the screens are being edited. */
public interface IEditable {
    void setEditMode(boolean isEditMode, boolean animate);
}
