package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the launcher that shows the open folder.
 */
public class FolderCling extends FrameLayout {
    private final Folder mFolder;

    public FolderCling(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFolder = new Folder(context, null);
        addView(mFolder);
    }

    public Folder getFolder() {
        return mFolder;
    }
}
