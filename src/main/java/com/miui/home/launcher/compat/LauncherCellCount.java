package com.miui.home.launcher.compat;

import android.content.Context;

/**
 * The grid sizes the workspace allows: default, smallest and largest column and row counts.
 */
public interface LauncherCellCount {
    int getCellCountXDef(Context context);

    int getCellCountXMin(Context context);

    int getCellCountXMax(Context context);

    int getCellCountYDef(Context context);

    int getCellCountYMin(Context context);

    int getCellCountYMax(Context context);
}
