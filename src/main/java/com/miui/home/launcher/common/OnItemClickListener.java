/*
 * Callback that receives a clicked view, its bound item of type T and its position.
 */
package com.miui.home.launcher.common;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
