package com.miui.home.launcher.util.noword;

import android.graphics.Canvas;
import android.view.View;

import com.miui.home.launcher.TitleTextView;
import com.miui.home.launcher.common.Utilities;

/**
 * A widget view in the no-word modes (screens without titles, or widgets without titles): its
 * title is not drawn, except while the screens are being edited.
 */
public class NoWordWidgetAdapter {
    /** preDrawChild's answer for a child that is not drawn. */
    public static final int SKIP_DRAW = -1000;
    private final View mWidgetView;
    private boolean mIsEditMode;

    public NoWordWidgetAdapter(View widgetView) {
        mWidgetView = widgetView;
    }

    public int preDrawChild(View child) {
        return child instanceof TitleTextView && Utilities.isNoWordCell() && !mIsEditMode ? SKIP_DRAW : 0;
    }

    public void afterDrawChild(Canvas canvas, boolean isDrawingInThumbnailView) {
    }

    public void onBindElementFinishInflate() {
        mWidgetView.invalidate();
    }

    public void onEditModeChange(boolean isEditMode) {
        mIsEditMode = isEditMode;
        mWidgetView.invalidate();
    }
}
