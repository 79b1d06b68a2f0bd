package com.miui.home.launcher.common;

/** Sizes of the launcher's icons that views read. */
public interface IconSizeProvider {
    int getFolderPreviewItemPadding();
}
