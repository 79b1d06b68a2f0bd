/*
 * Lazily reads two pixel sizes from the application context's resources and keeps them until
 * enableAndResetCache clears them; -1 marks a value not yet read.
 */
package com.miui.home.launcher.compat;

import android.content.Context;

import com.miui.home.R;

/**
 * The icon measures the current theme gives, read from resources and cached until the theme
 * changes.
 */
public class LauncherThemeCompat {
    private static LauncherThemeCompat sInstance;
    private final Context mContext;
    private int mLauncherIconHeight = -1;
    private int mTitleMarginTop = -1;

    private LauncherThemeCompat(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * A synchronized lazy singleton: only the first caller's context is used, and only its
     * application context is kept.
     */
    public static synchronized LauncherThemeCompat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherThemeCompat(context);
        }
        return sInstance;
    }

    public void enableAndResetCache() {
        mLauncherIconHeight = -1;
        mTitleMarginTop = -1;
    }

    public int getLauncherIconHeight() {
        // A resource of 0 is cached as 0 and not read again, because only a negative value means
        // unread.
        if (mLauncherIconHeight < 0) {
            mLauncherIconHeight = mContext.getResources().getDimensionPixelSize(R.dimen.config_icon_height);
        }
        return mLauncherIconHeight;
    }

    public int getTitleMarginTop() {
        if (mTitleMarginTop < 0) {
            mTitleMarginTop = mContext.getResources().getDimensionPixelSize(R.dimen.icon_title_margin_top);
        }
        return mTitleMarginTop;
    }
}
