/*
 * Adapts MIUIWidgetPreviewLayer._lambda$attachWallpaper$2$MIUIWidgetPreviewLayer to a Bitmap
 * Consumer, passing the boolean fixed at construction along with each bitmap it receives.
 */
package com.miui.home.launcher.widget.device;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final /* synthetic */ class MIUIWidgetPreviewLayerConsumer implements Consumer {
    private final /* synthetic */ MIUIWidgetPreviewLayer f$0;
    private final /* synthetic */ boolean f$1;

    public /* synthetic */ MIUIWidgetPreviewLayerConsumer(MIUIWidgetPreviewLayer previewLayer, boolean flag) {
        this.f$0 = previewLayer;
        this.f$1 = flag;
    }

    @Override
    public final void accept(Object obj) {
        // Any argument that is not a Bitmap fails this cast with a ClassCastException.
        this.f$0._lambda$attachWallpaper$2$MIUIWidgetPreviewLayer(this.f$1, (Bitmap) obj);
    }
}
