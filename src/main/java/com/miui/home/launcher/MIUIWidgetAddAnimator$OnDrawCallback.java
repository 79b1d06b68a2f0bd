/*
 * Callback that is handed a canvas to draw on.
 */
package com.miui.home.launcher;

import android.graphics.Canvas;

interface OnDrawCallback {
    public void onDraw(Canvas canvas);
}
