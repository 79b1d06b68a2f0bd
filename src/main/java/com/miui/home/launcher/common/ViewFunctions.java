/*
 * Changes one padding edge of a view, passing its other three current edges back to setPadding
 * unchanged.
 */
package com.miui.home.launcher.common;

import android.view.View;

public class ViewFunctions {
    public static void setViewPaddingTop(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setViewPaddingBottom(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }
}
