/*
 * Reads each grid bound straight from an integer resource on every call, with no caching, so the
 * values follow the context's current resources.
 */
package com.miui.home.launcher.compat;

import android.content.Context;

import com.miui.home.R;
import com.miui.home.launcher.common.Utilities;

/**
 * The grid sizes from the app's resources (which a theme may override). In a no-word mode the
 * no-word variant is used.
 */
public class LauncherCellCountCompat implements LauncherCellCount {
    private static final LauncherCellCountCompat sInstance = new LauncherCellCountCompat();

    /**
     * The choice is made on each call: while Utilities.isNoWordCell() is true this returns the
     * no-word singleton, which overrides the row default and maximum, and otherwise the shared
     * plain instance. A caller that keeps the result keeps that choice after the mode changes.
     */
    public static LauncherCellCount getInstance() {
        return Utilities.isNoWordCell() ? LauncherCellCountCompatNoWord.getNoWordInstance() : sInstance;
    }

    @Override
    public int getCellCountXDef(Context context) {
        return context.getResources().getInteger(R.integer.config_cell_count_x);
    }

    @Override
    public int getCellCountXMin(Context context) {
        return context.getResources().getInteger(R.integer.config_cell_count_x_min);
    }

    @Override
    public int getCellCountXMax(Context context) {
        return context.getResources().getInteger(R.integer.config_cell_count_x_max);
    }

    @Override
    public int getCellCountYDef(Context context) {
        return context.getResources().getInteger(R.integer.config_cell_count_y);
    }

    @Override
    public int getCellCountYMin(Context context) {
        return context.getResources().getInteger(R.integer.config_cell_count_y_min);
    }

    @Override
    public int getCellCountYMax(Context context) {
        return context.getResources().getInteger(R.integer.config_cell_count_y_max);
    }
}
