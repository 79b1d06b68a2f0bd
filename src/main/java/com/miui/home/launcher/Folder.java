package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * An open folder: its items in a grid.
 */
public class Folder extends LinearLayout implements DragSource {
    private final GridLayout mContent;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new GridLayout(context);
        mContent.setColumnCount(3);
        addView(mContent);
    }

    public ViewGroup getContent() {
        return mContent;
    }

    /** What a folder's icon on a screen does for its FolderInfo. */
    public interface FolderCallback {
        void setTitle(CharSequence title);

        void loadItemIcons(boolean animate);

        void loadItemIcons(boolean animate, boolean usePredictList);
    }
}
