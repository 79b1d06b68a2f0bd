package com.miui.home.launcher.gadget;

import com.miui.home.launcher.maml.MaMlWidgetInfo;

/** A MAML widget whose package is to be fetched: the widget and where its package is. */
public class MaMlUtil$MaMlDownloadParams {
    public final MaMlWidgetInfo info;
    public final String url;

    public MaMlUtil$MaMlDownloadParams(MaMlWidgetInfo info, String url) {
        this.info = info;
        this.url = url;
    }
}
