package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around one workspace screen; in edit mode it scales about a pivot near its top.
 */
public class CellScreen extends FrameLayout {
    /** Where, as a fraction of the height from the top, the screen scales about in edit mode. */
    private static final float EDITING_ANIM_PIVOT_Y_RATIO = 0.3f;

    public CellScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen's grid, the frame's child. */
    public CellLayout getCellLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CellLayout) {
                return (CellLayout) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A screen added while the screens are edited missed the edit-mode message: once attached, its
     * grid takes edit mode (posted, so the items bound with it are in).
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Launcher && ((Launcher) getContext()).isInEditing()) {
            post(new CellScreenEditModeTask(this, true));
        }
    }

    /** The layout whose views follow edit mode: the screen's grid. */
    static CellLayout getEditLayout(CellScreen cellScreen) {
        return cellScreen.getCellLayout();
    }

    /** Redraws the grid after an edit-mode change. */
    public void updateEditLayout() {
        getCellLayout().invalidate();
    }

    public static float getEditimgAnimPivotyRatio() {
        return EDITING_ANIM_PIVOT_Y_RATIO;
    }
}
