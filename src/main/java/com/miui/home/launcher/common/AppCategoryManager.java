package com.miui.home.launcher.common;

/** Names of app categories, which name new folders after the apps they hold. */
public class AppCategoryManager {
    /** Told the category name once it is loaded. */
    public interface OnCategoryLoadedListener {
        void onAppCategoryNameLoaded(String categoryName);
    }
}
