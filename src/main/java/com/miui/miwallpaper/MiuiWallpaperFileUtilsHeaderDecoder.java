/*
 * Singleton ImageDecoder header listener that passes each header callback, with its decoder, image
 * info and source, to MiuiWallpaperFileUtils.onReadFromFileHeaderDecoded, so callers can pass
 * INSTANCE wherever a header listener is needed.
 */
package com.miui.miwallpaper;

import android.graphics.ImageDecoder;

public final class MiuiWallpaperFileUtilsHeaderDecoder implements ImageDecoder.OnHeaderDecodedListener {
    public static final MiuiWallpaperFileUtilsHeaderDecoder INSTANCE = new MiuiWallpaperFileUtilsHeaderDecoder();

    private MiuiWallpaperFileUtilsHeaderDecoder() {
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        MiuiWallpaperFileUtils.onReadFromFileHeaderDecoded(imageDecoder, imageInfo, source);
    }
}
