/*
 * Dialog callback for a pending host view: confirming starts a download with that view's download
 * parameters, and cancelling does nothing.
 */
package com.miui.home.launcher.gadget;

class MaMlPendingHostView$1 implements MaMlUtil.DownloadDialogCallback {
    final /* synthetic */ MaMlPendingHostView this$0;

    MaMlPendingHostView$1(MaMlPendingHostView this$0) {
        this.this$0 = this$0;
    }

    public void onSure() {
        MaMlPendingHostView.startDownload(this.this$0, MaMlPendingHostView.getDownloadParams(this.this$0));
    }

    public void onCancel() {
    }
}
