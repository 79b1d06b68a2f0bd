// Stand-in for the system UI shared library's TaskThumbnailInfo: how a snapshot was taken.
package com.android.systemui.shared.recents.model;

public class TaskThumbnailInfo {
    public final android.graphics.Rect insets = new android.graphics.Rect();
}
