package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid of an open folder's items, filled from the folder's adapter. */
public class FolderGridView extends GridView {
    public FolderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setStretchMode(STRETCH_COLUMN_WIDTH);
    }

    /** How far the grid has scrolled, for the launcher's watch of a located app's icon. */
    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }
}
