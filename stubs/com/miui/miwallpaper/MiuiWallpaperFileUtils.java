// Stand-in for the vendor wallpaper library's file helper (served by no registry): decodes a
// wallpaper file into a bitmap whose pixels can be read.
package com.miui.miwallpaper;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.File;
import java.io.IOException;

public class MiuiWallpaperFileUtils {
    public static Bitmap readFromFile(File file) throws IOException {
        return ImageDecoder.decodeBitmap(ImageDecoder.createSource(file), MiuiWallpaperFileUtilsHeaderDecoder.INSTANCE);
    }

    static void onReadFromFileHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        decoder.setMutableRequired(true);
    }
}
