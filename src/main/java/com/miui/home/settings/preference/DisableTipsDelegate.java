/*
 * Implements DisableTips by creating a ToastDisableTips on the first setDisableTips call and
 * forwarding to it. showDisableTips does nothing until a message resource has been set.
 */
package com.miui.home.settings.preference;

public class DisableTipsDelegate implements DisableTips {
    private ToastDisableTips mToastTips;

    public void setDisableTips(int resId) {
        if (this.mToastTips == null) {
            this.mToastTips = new ToastDisableTips();
        }
        this.mToastTips.setDisableTips(resId);
    }

    @Override
    public void showDisableTips() {
        ToastDisableTips toastDisableTips = this.mToastTips;
        if (toastDisableTips != null) {
            toastDisableTips.showDisableTips();
        }
    }
}
