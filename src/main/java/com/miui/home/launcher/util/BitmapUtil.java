package com.miui.home.launcher.util;

import android.content.Context;

import java.io.File;

/** Pictures the launcher saves for items (a restored widget's last look), one PNG per item tag. */
public class BitmapUtil {
    public static File getSavedBitmapFile(Context context, String tag) {
        return new File(new File(context.getFilesDir(), "saved_bitmaps"), tag + ".png");
    }

    public static boolean deleteSavedBitmapFile(Context context, String tag) {
        return getSavedBitmapFile(context, tag).delete();
    }
}
