package com.miui.home.launcher;

import android.graphics.Path;
import android.util.PathParser;

import android.os.SystemProperties;

/**
 * The outline that icons are clipped to, from the path data the ROM's icon mask sets.
 */
public class PathDataIconUtil {
    private static Path sClipPath;

    /** Reads the mask's path data; without one, icons are not clipped. */
    public static void initDataPathFroClipIcon() {
        String pathData = SystemProperties.get("persist.sys.miui_icon_mask_path", "");
        sClipPath = pathData.isEmpty() ? null : PathParser.createPathFromPathData(pathData);
    }

    public static Path getClipPath() {
        return sClipPath;
    }
}
