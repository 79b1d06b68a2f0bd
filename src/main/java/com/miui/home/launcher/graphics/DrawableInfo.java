/*
 * Holds one icon Drawable and hands it on, either to a launcher item or to another DrawableInfo,
 * logging each assignment under the PreviewDisappear tag.
 */
package com.miui.home.launcher.graphics;

import android.graphics.drawable.Drawable;

import com.miui.home.launcher.ItemInfoWithIconAndMessage;
import com.miui.home.launcher.util.TempLog;
import com.miui.launcher.utils.MamlUtils;

public class DrawableInfo {
    public Drawable icon;

    public static DrawableInfo fromDrawable(Drawable drawable) {
        DrawableInfo drawableInfo = new DrawableInfo();
        TempLog.w("PreviewDisappear", "set, fromDrawable for info: " + drawableInfo + ", with drawable: " + drawable);
        drawableInfo.icon = drawable;
        return drawableInfo;
    }

    public void applyTo(ItemInfoWithIconAndMessage info) {
        TempLog.w("PreviewDisappear", "DrawableInfo for info: " + info + " applyTo: " + icon);
        // For MAML drawables the hideApplicationMessage raw attribute is also read;
        // Boolean.parseBoolean turns a missing or non-"true" value into false, and other icons
        // leave the flag unchanged.
        info.setIconDrawable(icon);
        if (MamlUtils.isMamlDrawable(icon)) {
            info.setHideApplicationMessage(Boolean.parseBoolean(MamlUtils.getRawAttr(icon, "hideApplicationMessage")));
        }
    }

    public void applyTo(DrawableInfo info) {
        TempLog.w("PreviewDisappear", "set, applyTo for info: " + info + ", with icon: " + icon);
        // The target gets the same Drawable reference, not a copy.
        info.icon = icon;
    }
}
