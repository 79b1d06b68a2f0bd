// Stand-in for the system UI shared library's ThumbnailData: a task's snapshot picture.
package com.android.systemui.shared.recents.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class ThumbnailData {
    public Bitmap thumbnail;
    public int orientation;
    public final Rect insets = new Rect();
    public float scale = 1.0f;
    public TaskThumbnailInfo thumbnailInfo;

    public ThumbnailData(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
