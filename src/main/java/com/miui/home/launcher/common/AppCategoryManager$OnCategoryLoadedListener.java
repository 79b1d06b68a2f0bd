/*
 * Callback that receives an app's category name once it has loaded.
 */
package com.miui.home.launcher.common;

interface OnCategoryLoadedListener {
    void onAppCategoryNameLoaded(String categoryName);
}
