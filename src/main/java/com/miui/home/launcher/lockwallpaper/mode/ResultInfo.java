/*
 * Plain holder for a lock-wallpaper result: the dialog and preview component names and a list of
 * WallpaperInfo entries. toString prints all three, with the list shown through its own toString.
 */
package com.miui.home.launcher.lockwallpaper.mode;

import java.util.List;

public class ResultInfo {
    public String dialogComponent;
    public String previewComponent;
    public List<WallpaperInfo> wallpaperInfos;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResultInfo [previewComponent=");
        sb.append(this.previewComponent);
        sb.append(", dialogComponent=");
        sb.append(this.dialogComponent);
        sb.append(", wallpaperInfos=");
        sb.append(this.wallpaperInfos);
        sb.append("]");
        return sb.toString();
    }
}
